// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Drawn over everything else each frame while set.
 */
public abstract class Overlay {
    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
