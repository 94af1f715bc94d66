// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client;

import java.util.function.IntSupplier;

/**
 * One option's value and the values it accepts.
 */
public class OptionInstance<T> {
    private final String caption;
    private final ValueSet<T> values;
    private T value;

    public OptionInstance(String caption, ValueSet<T> values, T initialValue) {
        this.caption = caption;
        this.values = values;
        this.value = initialValue;
    }

    public T get() {
        return value;
    }

    /** Stores the value as the option's value set accepts it. */
    public void set(T value) {
        this.value = values.validateValue(value);
    }

    public ValueSet<T> values() {
        return values;
    }

    @Override
    public String toString() {
        return caption + "=" + value;
    }

    public interface ValueSet<T> {
        T validateValue(T value);
    }

    /** Integers from a minimum up to a maximum read at each use; others are clamped into it. */
    public record ClampingLazyMaxIntRange(int minInclusive, IntSupplier maxSupplier) implements ValueSet<Integer> {
        public int maxInclusive() {
            return maxSupplier.getAsInt();
        }

        @Override
        public Integer validateValue(Integer value) {
            return Math.clamp(value, minInclusive, maxInclusive());
        }
    }
}
