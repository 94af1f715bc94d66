/*
 * Static helpers that hand a whole packet or a custom payload to the current client connection, so
 * callers need not reach through the game instance themselves.
 */
package org.evdetro.simplexium.api.compatibility.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Both forms send through the client's connection to the server.
 */
public class Packets {

    public static void sendToServer(Packet<?> packet) {
        Minecraft.getInstance().getConnection().send(packet);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft.getInstance().getConnection().send(payload);
    }
}
