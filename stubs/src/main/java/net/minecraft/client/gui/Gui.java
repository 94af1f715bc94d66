// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

/**
 * The in-game HUD; here only its chat.
 */
public class Gui {
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent getChat() {
        return chat;
    }
}
