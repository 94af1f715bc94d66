// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

/**
 * A registry of values by id, iterated in registration order.
 */
public interface Registry<T> extends Iterable<T> {
    Identifier getKey(T value);

    T getValue(Identifier id);

    /** Registers a value under an id and returns it. */
    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
}
