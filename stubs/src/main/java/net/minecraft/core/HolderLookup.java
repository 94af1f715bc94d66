// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    /** Looks up registries by their key. */
    interface Provider {
        <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey);
    }

    /** One registry's entries by key. */
    record RegistryLookup<T>(Map<ResourceKey<T>, Holder.Reference<T>> entries) {
        public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
            Holder.Reference<T> holder = entries.get(key);
            if (holder == null) {
                throw new IllegalStateException("Missing element " + key.location());
            }
            return holder;
        }
    }
}
