// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.multiplayer;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * The client's connection, bound to the integrated server's player. A vanilla packet is applied
 * to that player; a payload is encoded and decoded with its registered codec and handed to its
 * handler.
 */
public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void send(Packet<?> packet) {
        if (packet instanceof ServerboundSetCarriedItemPacket carried && carried.getSlot() >= 0 && carried.getSlot() < 9) {
            serverPlayer.getInventory().setSelectedSlot(carried.getSlot());
        }
    }

    public void send(CustomPacketPayload payload) {
        NetworkRegistry.Registration<?> registration = NetworkRegistry.getServerbound(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Unregistered payload type " + payload.type().id());
        }
        deliver(registration, payload);
    }

    @SuppressWarnings("unchecked")
    private <T extends CustomPacketPayload> void deliver(NetworkRegistry.Registration<T> registration, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), serverPlayer.level().registryAccess());
        registration.codec().encode(buffer, (T) payload);
        T decoded = registration.codec().decode(buffer);
        registration.handler().handle(decoded, new IPayloadContext() {
            @Override
            public Player player() {
                return serverPlayer;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
