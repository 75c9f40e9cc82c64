package com.lanlavex.compat;

import com.lanlavex.config.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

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
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.player == null) {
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
        MobEffectInstance live = mc.player.getEffect(MobEffects.NIGHT_VISION);
        if (live == null || live.getDuration() < REFRESH_BELOW) {
            mc.player.addEffect(
                    new MobEffectInstance(MobEffects.NIGHT_VISION, DURATION_TICKS, 0));
            applied = true;
        }
    }

    /** Removes our effect if we applied it. No-op otherwise. */
    private static void clear(Minecraft mc) {
        if (!applied) {
            return;
        }
        mc.player.removeEffect(MobEffects.NIGHT_VISION);
        applied = false;
    }
}
