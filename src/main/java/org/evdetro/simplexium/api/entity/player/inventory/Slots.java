/*
 * Reads and sets a player's selected hotbar slot, and holds two static slot indices shared across
 * the whole client, each -1 until set.
 */
package org.evdetro.simplexium.api.entity.player.inventory;

import net.minecraft.world.entity.player.Player;

public class Slots {
    /**
     * -1 means no slot is recorded; only the setters change these values.
     */
    private static int originalSlot = -1;
    private static int currentSlot = -1;

    public static int getSelected(Player player) {
        return player.getInventory().getSelectedSlot();
    }

    public static void setSelected(Player player, int slot) {
        player.getInventory().setSelectedSlot(slot);
    }

    public static int getOriginalSlot() {
        return Slots.originalSlot;
    }

    public static void setOriginalSlot(int slot) {
        Slots.originalSlot = slot;
    }

    public static int getCurrentSlot() {
        return Slots.currentSlot;
    }

    public static void setCurrentSlot(int slot) {
        Slots.currentSlot = slot;
    }
}
