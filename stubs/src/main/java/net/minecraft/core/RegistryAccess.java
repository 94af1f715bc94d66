// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * The data-driven registries a level knows; here the enchantments whose keys Enchantments names.
 */
public class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess BUILT_IN = new RegistryAccess();

    private final Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> lookups = new LinkedHashMap<>();

    private RegistryAccess() {
        Map<ResourceKey<Enchantment>, Holder.Reference<Enchantment>> enchantments = new LinkedHashMap<>();
        for (ResourceKey<Enchantment> key : Enchantments.ALL) {
            enchantments.put(key, new Holder.Reference<>(key, new Enchantment()));
        }
        lookups.put(Registries.ENCHANTMENT, new HolderLookup.RegistryLookup<>(enchantments));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
        HolderLookup.RegistryLookup<?> lookup = lookups.get(registryKey);
        if (lookup == null) {
            throw new IllegalStateException("Missing registry " + registryKey.location());
        }
        return (HolderLookup.RegistryLookup<T>) lookup;
    }
}
