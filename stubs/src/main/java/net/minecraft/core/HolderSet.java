// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.tags.TagKey;

/**
 * A set of registry entries; the stand-in only has sets named by a tag.
 */
public interface HolderSet<T> {
    Optional<TagKey<T>> unwrapKey();

    record Named<T>(TagKey<T> key) implements HolderSet<T> {
        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(key);
        }
    }
}
