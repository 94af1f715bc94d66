// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/**
 * A screen with a title.
 */
public class Screen {
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }
}
