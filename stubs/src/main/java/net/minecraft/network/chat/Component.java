// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network.chat;

/**
 * Chat text: literal, or translated from the lang files when read.
 */
public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
