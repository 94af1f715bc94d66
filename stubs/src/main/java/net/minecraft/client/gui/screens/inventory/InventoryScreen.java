// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * The player's own inventory screen.
 */
public class InventoryScreen extends Screen {
    private final Player player;

    public InventoryScreen(Player player) {
        super(Component.literal("Crafting"));
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
