package org.evdetro.simplexium.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

import org.evdetro.simplexium.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Unlocks the GUI scale option: while enableUnlockedGuiScale is on, its range reaches 10 (the
 * largest scale Scaler sets) whatever the window's size, and GuiScaleWindowMixin draws the
 * interface at the chosen scale.
 */
@Mixin(OptionInstance.ClampingLazyMaxIntRange.class)
public abstract class GuiScaleRangeMixin {
    /**
     * Other options may share the range type, so only the GUI scale option's own range is
     * widened.
     */
    @Inject(method = "maxInclusive", at = @At("HEAD"), cancellable = true)
    private void simplexium$unlockGuiScale(CallbackInfoReturnable<Integer> cir) {
        if (Config.CLIENT.enableUnlockedGuiScale && Minecraft.getInstance().options.guiScale().values() == (Object) this) {
            cir.setReturnValue(10);
        }
    }
}
