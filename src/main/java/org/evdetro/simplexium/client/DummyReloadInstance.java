/*
 * Fakes a resource reload whose progress depends only on the time elapsed since construction. The
 * progress holds at 0.1, 0.9 and 0.95, with smoothed ramps between them, and reaches 1 when the
 * duration has passed. done() is already complete, so only getActualProgress and isDone follow the
 * clock.
 */
package org.evdetro.simplexium.client;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.packs.resources.ReloadInstance;
import net.minecraft.util.Unit;
import net.minecraft.util.Util;

public class DummyReloadInstance implements ReloadInstance {
    private final long startTime;
    private final long duration;

    public DummyReloadInstance(long durationMs) {
        this.startTime = Util.getMillis();
        this.duration = durationMs;
    }

    @Override
    public CompletableFuture<Unit> done() {
        return CompletableFuture.completedFuture(Unit.INSTANCE);
    }

    @Override
    public float getActualProgress() {
        // Fraction of the duration elapsed; for example, at 1850 ms of 10000, t is 0.185, lt is
        // 0.5, and the ramp gives 0.1 + 0.8 * 0.5 = 0.5.
        float t = (float) (Util.getMillis() - startTime) / duration;

        if (t >= 1.0F) return 1.0F;

        if (t < 0.02F) {
            float lt = t / 0.02F;
            return ease(lt, 0.0F, 0.1F);
        }

        if (t < 0.17F) {
            return 0.1F;
        }

        if (t < 0.20F) {
            float lt = (t - 0.17F) / 0.03F;
            return ease(lt, 0.1F, 0.9F);
        }

        if (t < 0.95F) {
            return 0.9F;
        }

        if (t < 0.97F) {
            float lt = (t - 0.95F) / 0.02F;
            return ease(lt, 0.9F, 0.95F);
        }

        if (t < 0.99F) {
            return 0.95F;
        }

        float lt = (t - 0.99F) / 0.01F;
        return ease(lt, 0.95F, 1.0F);
    }

    private float ease(float t, float start, float end) {
        // Smoothstep (3t² − 2t³) has zero slope at t = 0 and t = 1, so each ramp joins the
        // plateaus on either side without a kink.
        float smoothT = t * t * (3 - 2 * t);
        return start + (end - start) * smoothT;
    }

    @Override
    public boolean isDone() {
        // Progress is recomputed from the clock on every call, so this turns true only once the
        // full duration has elapsed.
        return getActualProgress() >= 1.0F;
    }

    @Override
    public void checkExceptions() {
    }
}
