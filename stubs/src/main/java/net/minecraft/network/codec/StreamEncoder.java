// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
