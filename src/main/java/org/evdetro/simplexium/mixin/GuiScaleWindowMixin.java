package org.evdetro.simplexium.mixin;

import com.mojang.blaze3d.platform.Window;

import org.evdetro.simplexium.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Draws the interface at the unlocked GUI scale: while enableUnlockedGuiScale is on, the window
 * applies the chosen scale (at most 10) even where it does not fit the window.
 */
@Mixin(Window.class)
public abstract class GuiScaleWindowMixin {
    /**
     * A requested scale above 0 is returned as it is; 0 (auto) keeps the window's own rule, the
     * largest scale that fits.
     */
    @Inject(method = "calculateScale", at = @At("HEAD"), cancellable = true)
    private void simplexium$applyUnlockedScale(int requested, boolean forceUnicode, CallbackInfoReturnable<Integer> cir) {
        if (requested > 0 && Config.CLIENT.enableUnlockedGuiScale) {
            cir.setReturnValue(Math.min(requested, 10));
        }
    }
}
