// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Draws one frame's GUI; nothing is rendered, each string and fill is recorded in order.
 */
public class GuiGraphics {
    private final List<DrawnString> strings = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        strings.add(new DrawnString(text.getString(), x, y, color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public List<DrawnString> strings() {
        return strings;
    }

    public List<Fill> fills() {
        return fills;
    }

    public record DrawnString(String text, int x, int y, int color) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }
}
