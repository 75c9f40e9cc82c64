/*
 * Keeps a fade progress between 0 and 1 that moves each tick toward 1 when the effect is enabled
 * and toward 0 when it is disabled, and maps that progress onto the vanilla gamma option through a
 * mixin accessor. The first active tick captures the user's gamma, and active ticks interpolate
 * from it toward the configured target. When progress reaches 0, the saved value is written back
 * once and cleared. All state is static and shared with restore(), which reinstates gamma at once
 * and resets the fade.
 */
package com.lanlavex.render;

import com.lanlavex.compat.ShaderBrightness;
import com.lanlavex.config.Config;
import com.lanlavex.mixin.SimpleOptionAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

/**
 * Raises the vanilla gamma option while the effect is enabled and restores the user's own gamma
 * when it is disabled. Also ticks the shader brightness compat each tick.
 *
 * Off state does nothing (no per-tick writes). Smoothing is an optional ease-in/out over a tick
 * count so toggling is a fade, not a snap.
 */
public final class GammaController {
    /** 0 = off, 1 = fully on. Moved toward the target each tick. */
    private static double progress = 0.0;

    /** The gamma value written last. */
    private static double current = 0.0;

    /** The user's own gamma, captured the first time we take over, restored on disable. */
    private static Double savedUserGamma = null;

    private GammaController() {}

    /** Called from a client-tick handler. Moves toward the configured target and applies it. */
    public static void tick() {
        ShaderBrightness.tick();

        Config cfg = Config.get();
        double goal = cfg.enabled ? 1.0 : 0.0;

        // When smoothing is off or fadeTicks is 1 or less, progress jumps straight to the goal.
        // With fadeTicks 20 the step is 0.05, so a full fade takes 20 ticks, and min and max stop
        // it from overshooting.
        if (cfg.smoothFade && cfg.fadeTicks > 1) {
            double step = 1.0 / cfg.fadeTicks;
            if (progress < goal) progress = Math.min(goal, progress + step);
            else if (progress > goal) progress = Math.max(goal, progress - step);
        } else {
            progress = goal;
        }

        applyToVanilla(cfg);
    }

    private static double smoothstep(double t) {
        // Clamped input, then 3t² − 2t³: t=0.25 gives 0.15625 and t=0.5 gives 0.5, so changes are
        // slow near both ends.
        t = Math.clamp(t, 0.0, 1.0);
        return t * t * (3.0 - 2.0 * t);
    }

    /**
     * Vanilla gamma path: only do per-tick work while lifting the gamma slider, then restore it once
     * back to zero. Idle (disabled, nothing saved) touches nothing.
     */
    @SuppressWarnings("unchecked")
    private static void applyToVanilla(Config cfg) {
        Minecraft mc = Minecraft.getInstance();
        // Returns early when options are not ready, but progress has already advanced for this
        // tick.
        if (mc == null || mc.options == null) return;

        OptionInstance<Double> gamma = mc.options.gamma();
        // Cast through Object because OptionInstance does not declare the accessor interface at
        // compile time, since the mixin adds it at runtime.
        SimpleOptionAccessor<Double> acc = (SimpleOptionAccessor<Double>) (Object) gamma;

        if (progress > 0.0) {
            // On activation: remember the user's real gamma (capped at 1.0) so we can put it back.
            if (savedUserGamma == null) {
                double real = gamma.get();
                // Capped, so a user gamma of 1.5 is later restored as 1.0.
                savedUserGamma = real > 1.0 ? 1.0 : real;
            }

            double eased = cfg.easing ? smoothstep(progress) : progress;
            // With savedUserGamma 0.5, a target of 10.0 and eased 0.5, the result is 0.5 + 9.5 ×
            // 0.5 = 5.25.
            current = savedUserGamma + (cfg.targetGamma() - savedUserGamma) * eased;
            acc.nightvision$setValue(current);
        } else if (savedUserGamma != null) {
            // Runs on the single tick where progress reaches 0, and clearing savedUserGamma makes
            // later disabled ticks fall through untouched.
            current = savedUserGamma;
            acc.nightvision$setValue(savedUserGamma);
            savedUserGamma = null; // done, until the next activation
        }
        // else: disabled & nothing saved → leave vanilla gamma entirely untouched
    }

    /** Put back the user's real gamma, if one was saved, and reset the fade state. */
    @SuppressWarnings("unchecked")
    public static void restore() {
        // Does nothing when nothing is saved. If the effect is still enabled, the next tick
        // captures gamma again and fades in from 0.
        if (savedUserGamma != null) {
            Minecraft mc = Minecraft.getInstance();
            if (mc != null && mc.options != null) {
                SimpleOptionAccessor<Double> acc = (SimpleOptionAccessor<Double>) (Object) mc.options.gamma();
                acc.nightvision$setValue(savedUserGamma);
            }
            savedUserGamma = null;
            // Reset to 0.0 rather than to the restored gamma, so currentGamma reads 0 until the
            // next write.
            current = 0.0;
            progress = 0.0;
        }
    }

    /** Last value written. */
    public static double currentGamma() {
        return current;
    }
}
