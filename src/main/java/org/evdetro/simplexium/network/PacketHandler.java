/*
 * Registers the three client-to-server play payloads with NeoForge when the payload registration
 * event fires; the class is found through the EventBusSubscriber annotation for this mod id. Each
 * registration ties a payload's type id and stream codec to its static handle method, so any new
 * serverbound payload needs its own entry here.
 */
package org.evdetro.simplexium.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.evdetro.simplexium.Simplexium;

@EventBusSubscriber(modid = Simplexium.MODID)
public class PacketHandler {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // The version string "1" labels this set of payloads for NeoForge's network negotiation
        // between client and server.
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
                ServerboundThrowItemPacket.TYPE,
                ServerboundThrowItemPacket.STREAM_CODEC,
                (payload, context) -> ServerboundThrowItemPacket.handle(payload, context));

        registrar.playToServer(
                ServerboundUpdatePosePacket.TYPE,
                ServerboundUpdatePosePacket.STREAM_CODEC,
                (payload, context) -> ServerboundUpdatePosePacket.handle(payload, context));

        registrar.playToServer(
                ServerboundInventoryStatePacket.TYPE,
                ServerboundInventoryStatePacket.STREAM_CODEC,
                (payload, context) -> ServerboundInventoryStatePacket.handle(payload, context));
    }
}
