// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.item.enchantment;

/**
 * An enchantment; the stand-in only knows it by its registry key.
 */
public class Enchantment {
}
