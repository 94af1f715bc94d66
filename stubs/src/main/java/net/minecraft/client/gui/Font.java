// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/**
 * A font in which every character is 6 pixels wide.
 */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
