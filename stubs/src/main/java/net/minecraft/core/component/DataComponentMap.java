// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core.component;

import java.util.Map;

/**
 * An item's default data, by type.
 */
public record DataComponentMap(Map<DataComponentType<?>, Object> values) {
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }
}
