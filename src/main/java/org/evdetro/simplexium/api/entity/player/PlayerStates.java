/*
 * Checks survival-style mode and full health, statically or through an instance bound to one
 * player.
 */
package org.evdetro.simplexium.api.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerStates {
    private final Player player;

    public PlayerStates(Player player) {
        this.player = player;
    }

    public boolean isSurvival() {
        return isSurvival(this.player);
    }

    public boolean isFullHealth() {
        return isFullHealth(this.player);
    }

    public static boolean isSurvival(Player player) {
        // Adventure mode counts as survival here, since only creative and spectator are excluded.
        return !player.isCreative() && !player.isSpectator();
    }

    public static boolean isFullHealth(Player player) {
        return player.getHealth() >= player.getMaxHealth();
    }
}
