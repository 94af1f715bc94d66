// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

/**
 * The client's copy of the level; the stand-in does not sync it with the server's.
 */
public class ClientLevel extends Level {
    private final List<LocalPlayer> players = new ArrayList<>();

    public ClientLevel(long seed) {
        super(true, seed);
    }

    public void addPlayer(LocalPlayer player) {
        players.add(player);
        addFreshEntity(player);
    }

    @Override
    public List<LocalPlayer> players() {
        return players;
    }
}
