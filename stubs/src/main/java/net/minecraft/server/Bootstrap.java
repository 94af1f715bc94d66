// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Fills the built-in registries, as the game does before anything else runs.
 */
public class Bootstrap {
    public static void bootStrap() {
        Blocks.AIR.hashCode();
        Items.AIR.hashCode();
    }
}
