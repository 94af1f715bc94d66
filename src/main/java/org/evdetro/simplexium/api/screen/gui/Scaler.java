/*
 * Steps the GUI scale option by delta, clamped to 0 through 10, and resizes the display only when
 * the value changes; from 9 with delta 3 it lands on 10.
 */
package org.evdetro.simplexium.api.screen.gui;

import net.minecraft.client.Minecraft;

public class Scaler {

    public static void adjust(int delta) {
        Minecraft mc = Minecraft.getInstance();

        int currentScale = mc.options.guiScale().get();
        int newScale = currentScale + delta;

        if (newScale < 0) newScale = 0;
        if (newScale > 10) newScale = 10;

        if (currentScale != newScale) {
            mc.options.guiScale().set(newScale);
            mc.resizeDisplay();
        }
    }
}
