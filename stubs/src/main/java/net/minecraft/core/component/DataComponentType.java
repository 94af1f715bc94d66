// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.core.component;

/**
 * The type of one kind of item data, by name.
 */
public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
