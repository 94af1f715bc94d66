/*
 * Tells the server whether the client has a container screen open, as a single boolean. On open,
 * the handler records the player's current container menu in ContainerRegistry under the player's
 * UUID. On close, it removes that entry and clears the player's RefillLogic cache.
 */
package org.evdetro.simplexium.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.resource.Resource;
import org.evdetro.simplexium.api.container.ContainerRegistry;
import org.evdetro.simplexium.logic.RefillLogic;
import org.jetbrains.annotations.NotNull;

public record ServerboundInventoryStatePacket(
        boolean isOpen
) implements CustomPacketPayload
{
    public static final Type<ServerboundInventoryStatePacket> TYPE = new Type<>(Resource.get(Simplexium.MODID, "inventory_state"));

    public static final StreamCodec<ByteBuf, ServerboundInventoryStatePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ServerboundInventoryStatePacket::isOpen,
            ServerboundInventoryStatePacket::new
    );

    @Override
    public @NotNull Type<? extends @NotNull CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final @NotNull ServerboundInventoryStatePacket payload, final @NotNull IPayloadContext context) {
        // enqueueWork runs the body on the server's main thread rather than the network thread, so
        // the player and registries are touched in step with the game.
        context.enqueueWork(() -> {
            if (payload.isOpen) {
                // The menu recorded is whatever containerMenu the player has when the server
                // processes the packet, not one named by the client.
                ContainerRegistry.mark(context.player().getUUID(), context.player().containerMenu);
            } else {
                ContainerRegistry.unmark(context.player().getUUID());
                RefillLogic.clearPlayerCache(context.player().getUUID());
            }
        });
    }
}
