// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.stats;

import net.minecraft.world.level.block.Block;

public class Stats {
    public static final StatType<Block> BLOCK_MINED = new StatType<>("mined");
}
