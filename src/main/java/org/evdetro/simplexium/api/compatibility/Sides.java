/*
 * Tells whether a level, or the level a player is in, is the client-side copy.
 */
package org.evdetro.simplexium.api.compatibility;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Sides {

    public static boolean isClient(Level level) {
        return level.isClientSide();
    }

    public static boolean isClient(Player player) {
        return player.level().isClientSide();
    }
}
