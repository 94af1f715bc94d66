// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;

public class ClientInput {
    public Input keyPresses = Input.EMPTY;
}
