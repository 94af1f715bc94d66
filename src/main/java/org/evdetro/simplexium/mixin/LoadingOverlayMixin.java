package org.evdetro.simplexium.mixin;

import net.minecraft.client.gui.screens.LoadingOverlay;

import org.evdetro.simplexium.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Paints the loading overlay's background in the configured colour. Only the colour is swapped:
 * replaceAlpha still applies the overlay's own fade.
 */
@Mixin(LoadingOverlay.class)
public abstract class LoadingOverlayMixin {
    /**
     * The first replaceAlpha call in render is the background's; its colour argument is replaced
     * while enableCustomLoadingScreen is on.
     */
    @ModifyArg(
            method = "render",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/LoadingOverlay;replaceAlpha(II)I", ordinal = 0),
            index = 0
    )
    private int simplexium$backgroundColor(int color) {
        return Config.CLIENT.enableCustomLoadingScreen ? Config.CLIENT.customLoadingScreenColor : color;
    }
}
