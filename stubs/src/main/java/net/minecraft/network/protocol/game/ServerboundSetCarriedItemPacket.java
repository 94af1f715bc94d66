// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Tells the server which hotbar slot the client selected.
 */
public record ServerboundSetCarriedItemPacket(int getSlot) implements Packet<Object> {
}
