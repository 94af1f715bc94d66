// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.stats;

public record StatType<T>(String name) {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
