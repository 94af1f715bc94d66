// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.input;

/**
 * A key with its scan code and the modifier bits held with it.
 */
public record KeyEvent(int key, int scancode, int modifiers) {
}
