package com.lanlavex.compat;

import com.lanlavex.config.Config;

import net.minecraft.class_1600;
import net.minecraft.class_860;
import net.minecraft.class_861;

/**
 * Keeps Night Vision working while a shader pack is active.
 *
 * <p>When the mod is enabled, shader compatibility is on and a shader pack is in use, the vanilla
 * Night Vision potion effect is kept on the player and topped up before it runs out. Once any of
 * those conditions stops holding, the effect is removed again if this class applied it.
 */
public final class ShaderBrightness {

    /** Effect length applied while the shader is active. */
    private static final int DURATION_TICKS = 400;
    /** Only re-apply once the existing effect drops below this many ticks left. */
    private static final int REFRESH_BELOW = 200;

    /** Whether we're currently holding a Night Vision effect on the player. */
    private static boolean applied;

    private ShaderBrightness() {}

    /** Once per client tick: apply/refresh, or remove, the shader-pack Night Vision effect. */
    public static void tick() {
        class_1600 mc = class_1600.method_2965();
        if (mc == null || mc.field_10310 == null) {
            applied = false; // no player; forget the bookkeeping
            return;
        }

        boolean want = Config.get().enabled
                && Config.get().shaderCompat
                && ShaderCompat.shaderPackInUse();

        if (!want) {
            clear(mc);
            return;
        }

        // Re-apply when there is no Night Vision effect or it is about to run out.
        class_860 nightVision = class_860.field_3181;
        class_861 live = mc.field_10310.method_6131(nightVision);
        if (live == null || live.method_2453() < REFRESH_BELOW) {
            mc.field_10310.method_2654(
                    new class_861(nightVision.method_2442(), DURATION_TICKS, 0));
            applied = true;
        }
    }

    /** Removes our effect if we applied it. No-op otherwise. */
    private static void clear(class_1600 mc) {
        if (!applied) {
            return;
        }
        mc.field_10310.method_6147(class_860.field_3181.method_2442());
        applied = false;
    }
}
