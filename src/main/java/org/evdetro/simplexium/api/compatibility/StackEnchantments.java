/*
 * Reads enchantment levels from one item stack, looking each enchantment key up in the enchantment
 * registry of the level given at construction.
 */
package org.evdetro.simplexium.api.compatibility;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class StackEnchantments {
    private final ItemStack stack;

    private HolderLookup.RegistryLookup<Enchantment> enchants = null;

    public StackEnchantments(ItemStack stack, Level level) {
        this.stack = stack;

        this.enchants = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
    }

    public int getLevel(ResourceKey<Enchantment> enchantment) {
        // getOrThrow throws for a key absent from the registry rather than returning a level.
        return stack.getEnchantmentLevel(enchants.getOrThrow(enchantment));
    }
}
