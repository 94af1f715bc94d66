// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
