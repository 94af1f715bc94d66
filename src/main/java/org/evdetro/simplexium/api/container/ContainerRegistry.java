/*
 * Keeps one static map from player UUID to the container menu marked open for it.
 */
package org.evdetro.simplexium.api.container;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class ContainerRegistry {
    private static final Map<UUID, AbstractContainerMenu> OPEN_CONTAINERS = new HashMap<>();

    public static boolean isOpen(UUID uuid) {
        return OPEN_CONTAINERS.containsKey(uuid);
    }

    public static boolean isOpen(Player player) {
        // Also true for an open container never marked here.
        return isOpen(player.getUUID()) || player.hasContainerOpen();
    }

    public static AbstractContainerMenu getOpenMenu(UUID uuid) {
        // Null for both unmarked and menu-less entries.
        return OPEN_CONTAINERS.get(uuid);
    }

    public static void mark(UUID uuid, AbstractContainerMenu menu) {
        OPEN_CONTAINERS.put(uuid, menu);
    }

    public static void mark(UUID uuid) {
        // Marks as open with no menu; isOpen still reports true because it checks the key.
        OPEN_CONTAINERS.put(uuid, null);
    }

    public static void unmark(UUID uuid) {
        OPEN_CONTAINERS.remove(uuid);
    }
}
