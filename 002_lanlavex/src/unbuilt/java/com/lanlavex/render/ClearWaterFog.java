/*
 * Handles Forge fog-density events and, when the config enables clear water, replaces water fog
 * with a linear fog pushed far out. onFogDensity checks the config and the block state first, then
 * asks clearBandStart where the fog begins.
 */
package com.lanlavex.render;

import com.lanlavex.config.Config;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Clear underwater: replaces the water fog with a linear fog whose start lies
 * at four times the render distance in blocks (render distance taken as at
 * least 64 blocks; 16 per chunk), so water no longer looks thick.
 */
public final class ClearWaterFog {

    private static float clearBandStart() {
        Minecraft mc = Minecraft.func_71410_x();
        float render = (mc != null && mc.field_71474_y != null)
                ? mc.field_71474_y.field_151451_c * 16f : 0f;
        // With field_151451_c at 8, render is 128 and the start is 512; with no client or
        // settings, render is 0 and the 64 floor gives 256.
        return Math.max(render, 64f) * 4f;
    }

    @SubscribeEvent
    public void onFogDensity(EntityViewRenderEvent.FogDensity e) {
        Config cfg = Config.get();
        if (!cfg.enabled || !cfg.clearWater) return;
        if (e.getState() == null) return;
        // Only water material gets the clear fog; every other state keeps the default fog.
        if (e.getState().func_185904_a() != Material.field_151586_h) return;
        float start = clearBandStart();
        // Narrow linear band placed beyond the visible range
        GlStateManager.func_187430_a(GlStateManager.FogMode.LINEAR);
        GlStateManager.func_179102_b(start);
        GlStateManager.func_179153_c(start + 16f);
        e.setDensity(0f);
        // Cancelling makes the renderer use the zero density set here instead of its own water
        // value.
        e.setCanceled(true);
    }
}
