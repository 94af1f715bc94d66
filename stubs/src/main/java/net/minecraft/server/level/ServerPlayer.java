// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/**
 * A player on the server.
 */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }
}
