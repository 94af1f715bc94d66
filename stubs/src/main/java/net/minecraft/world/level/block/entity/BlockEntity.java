// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block.entity;

/**
 * Extra data of a block; no stand-in block has one.
 */
public abstract class BlockEntity {
}
