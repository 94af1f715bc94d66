// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * A reference to a value, either direct or a registry entry known by its key.
 */
public interface Holder<T> {
    T value();

    default boolean is(Holder<T> other) {
        return this.equals(other);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
    }

    /** A registry entry; two references are equal when their keys are. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Reference<?> r && r.key.equals(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return "Reference{" + key.location() + "}";
        }
    }
}
