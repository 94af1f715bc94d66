// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.client.settings;

import org.lwjgl.glfw.GLFW;

/**
 * A modifier key a mapping needs held, read from the modifier bits of a key event.
 */
public enum KeyModifier {
    NONE(0),
    CONTROL(GLFW.GLFW_MOD_CONTROL),
    SHIFT(GLFW.GLFW_MOD_SHIFT),
    ALT(GLFW.GLFW_MOD_ALT);

    private final int bit;

    KeyModifier(int bit) {
        this.bit = bit;
    }

    public boolean isActive(int modifiers) {
        return (modifiers & bit) == bit;
    }
}
