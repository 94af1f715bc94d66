// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/**
 * The game window: its size in pixels, its GUI scale and the keys held in it.
 */
public class Window {
    private final Set<Integer> heldKeys = new HashSet<>();
    private int width = 854;
    private int height = 480;
    private double guiScale = 1;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWindowed(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public void setGuiScale(double guiScale) {
        this.guiScale = guiScale;
    }

    public int getGuiScaledWidth() {
        return (int) Math.ceil(width / guiScale);
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(height / guiScale);
    }

    /**
     * The scale used for a GUI scale option: the option itself, or for 0 (auto) and values too big
     * for the window, the largest scale that leaves at least 320x240 scaled pixels.
     */
    public int calculateScale(int requested, boolean forceUnicode) {
        int scale = 1;
        while (scale != requested && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicode && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    public boolean isKeyDown(int key) {
        return heldKeys.contains(key);
    }

    public void setKeyDown(int key, boolean down) {
        if (down) {
            heldKeys.add(key);
        } else {
            heldKeys.remove(key);
        }
    }
}
