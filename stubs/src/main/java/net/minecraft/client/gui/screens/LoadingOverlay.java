// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.gui.screens;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.packs.resources.ReloadInstance;
import net.minecraft.util.Util;

/**
 * The loading screen over a reload: a background in the brand colour (faded in over half a
 * second when asked), and a bar showing the reload's progress. Once the reload is done it
 * removes itself and calls back.
 */
public class LoadingOverlay extends Overlay {
    public static final int LOGO_BACKGROUND_COLOR = 0xFFEF323D;
    private static final IntSupplier BRAND_BACKGROUND = () -> LOGO_BACKGROUND_COLOR;

    private final Minecraft minecraft;
    private final ReloadInstance reload;
    private final Consumer<Optional<Throwable>> onFinish;
    private final boolean fadeIn;
    private long fadeInStart = -1;

    public LoadingOverlay(Minecraft minecraft, ReloadInstance reload, Consumer<Optional<Throwable>> onFinish, boolean fadeIn) {
        this.minecraft = minecraft;
        this.reload = reload;
        this.onFinish = onFinish;
        this.fadeIn = fadeIn;
    }

    public static int replaceAlpha(int color, int alpha) {
        return color & 0x00FFFFFF | alpha << 24;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        long now = Util.getMillis();
        if (fadeInStart == -1) {
            fadeInStart = now;
        }
        int alpha = fadeIn ? (int) Math.clamp((now - fadeInStart) / 500.0f * 255, 0, 255) : 255;
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        graphics.fill(0, 0, width, height, replaceAlpha(BRAND_BACKGROUND.getAsInt(), alpha));

        float progress = reload.getActualProgress();
        int barTop = height * 3 / 4;
        graphics.fill(width / 4, barTop, width / 4 + Math.round(width / 2.0f * progress), barTop + 10,
                replaceAlpha(0xFFFFFF, alpha));

        if (reload.isDone()) {
            minecraft.setOverlay(null);
            onFinish.accept(Optional.empty());
        }
    }
}
