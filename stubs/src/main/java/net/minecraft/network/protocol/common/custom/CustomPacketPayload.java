// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/**
 * A mod's own packet, known by its type's id.
 */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
