// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

/**
 * Writes the render target, the size it is, as a PNG under screenshots/ in the game directory.
 */
public class Screenshot {
    public static void grab(File gameDirectory, RenderTarget target, Consumer<Component> callback) {
        File dir = new File(gameDirectory, "screenshots");
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(dir, stamp + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, stamp + "_" + i + ".png");
        }
        try {
            ImageIO.write(new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB), "png", file);
            callback.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
