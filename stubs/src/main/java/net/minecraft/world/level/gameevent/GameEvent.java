// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.gameevent;

/**
 * A vibration-causing game event, by name.
 */
public record GameEvent(String name) {
    public static final GameEvent BLOCK_OPEN = new GameEvent("block_open");
    public static final GameEvent BLOCK_CLOSE = new GameEvent("block_close");
    public static final GameEvent EAT = new GameEvent("eat");
}
