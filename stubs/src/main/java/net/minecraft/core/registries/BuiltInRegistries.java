// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The game's built-in registries; Bootstrap fills them.
 */
public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new MappedRegistry<>();
    public static final Registry<Item> ITEM = new MappedRegistry<>();
}
