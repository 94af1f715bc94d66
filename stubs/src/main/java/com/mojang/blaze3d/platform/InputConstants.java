// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

/**
 * Key codes (GLFW's) and the state of held keys.
 */
public class InputConstants {
    public static final int KEY_X = GLFW.GLFW_KEY_X;
    public static final int KEY_Z = GLFW.GLFW_KEY_Z;
    public static final int KEY_1 = GLFW.GLFW_KEY_1;
    public static final int KEY_F8 = GLFW.GLFW_KEY_F8;
    public static final int KEY_F12 = GLFW.GLFW_KEY_F12;
    public static final int KEY_RETURN = GLFW.GLFW_KEY_ENTER;
    public static final int KEY_EQUALS = GLFW.GLFW_KEY_EQUAL;
    public static final int KEY_MINUS = GLFW.GLFW_KEY_MINUS;

    public static boolean isKeyDown(Window window, int key) {
        return window.isKeyDown(key);
    }

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE
    }

    /** A keyboard key or mouse button. */
    public record Key(Type getType, int getValue) {
        /** The name shown for the key: F1..F25, Enter, the printed character, or a mouse button. */
        public String getDisplayName() {
            if (getType == Type.MOUSE) {
                return getValue == 0 ? "Left Button" : "Button " + (getValue + 1);
            }
            if (getValue >= GLFW.GLFW_KEY_F1 && getValue <= GLFW.GLFW_KEY_F25) {
                return "F" + (getValue - GLFW.GLFW_KEY_F1 + 1);
            }
            if (getValue == GLFW.GLFW_KEY_ENTER) {
                return "Enter";
            }
            if (getValue >= GLFW.GLFW_KEY_SPACE && getValue <= GLFW.GLFW_KEY_GRAVE_ACCENT) {
                return String.valueOf((char) getValue);
            }
            return "key." + getValue;
        }
    }
}
