// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.config.IConfigSpec;

/**
 * A tree of defined config values, each holding its default until set. No file is read or
 * written.
 */
public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /** The values by their dotted path, such as "client.enableUnlockedGuiScale". */
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();

        /** Comments only go to the file, which the stand-in doesn't write. */
        public Builder comment(String... lines) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(name, defaultValue));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(name, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(name, defaultValue, min, max));
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            return add(new EnumValue<>(name, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            List<String> full = new ArrayList<>(path);
            full.add(value.name);
            values.put(String.join(".", full), value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    /** A value with its default; set keeps values outside a range from being stored. */
    public static class ConfigValue<T> {
        final String name;
        private final T defaultValue;
        private T value;

        ConfigValue(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            // NeoForge's set stores the value in the loaded config without checking it. This stub
            // instead throws IllegalArgumentException for null and, on range values, for anything
            // outside min..max with both ends allowed. For example, an IntValue defined with range
            // 1 to 4 takes 4 but throws on 5.
            if (!accepts(value)) {
                throw new IllegalArgumentException(value + " is out of range for " + name);
            }
            this.value = value;
        }

        boolean accepts(T value) {
            return value != null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            super(name, defaultValue);
        }
    }

    /** A value that must lie between a minimum and a maximum, both included. */
    static class RangeValue<T extends Comparable<T>> extends ConfigValue<T> {
        private final T min;
        private final T max;

        RangeValue(String name, T defaultValue, T min, T max) {
            super(name, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(T value) {
            return value != null && value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
        }
    }

    public static class IntValue extends RangeValue<Integer> {
        IntValue(String name, int defaultValue, int min, int max) {
            super(name, defaultValue, min, max);
        }
    }

    public static class DoubleValue extends RangeValue<Double> {
        DoubleValue(String name, double defaultValue, double min, double max) {
            super(name, defaultValue, min, max);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String name, T defaultValue) {
            super(name, defaultValue);
        }
    }
}
