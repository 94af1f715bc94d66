// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    BLOCKS,
    NEUTRAL,
    PLAYERS
}
