// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/**
 * The client's own player; the client tick sets its input from the movement keys.
 */
public class LocalPlayer extends Player {
    public final ClientInput input = new ClientInput();

    public LocalPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
    }
}
