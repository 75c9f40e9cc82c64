/*
 * Adds a tail hook to the GameRenderer fog pass that, when the config enables both the mod and
 * clear water, calls RenderSystem.fogDensity with zero after that method has finished its own work.
 */
package com.lanlavex.mixin;

import com.lanlavex.config.Config;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs at the very end of the fog pass: if the camera entity is submerged in
 * water and clear water is enabled, the fog value is set to zero so the water
 * offers no occlusion.
 */
@Mixin(GameRenderer.class)
public class WaterFogMixin {

    /**
     * With require = 0 the mixin still applies if this target method is not found; the hook then
     * simply never runs.
     */
    @Inject(method = "setupFog(IF)V", at = @At("TAIL"), require = 0)
    private void nightvision$clearWater(int fogType, float tickDelta, CallbackInfo ci) {
        Config cfg = Config.get();
        if (!cfg.enabled || !cfg.clearWater) return;

        Minecraft mc = Minecraft.getInstance();
        // A null client or a null entity from getCameraEntity returns before the fog call, as does
        // a failed isEyeInFluid check.
        Entity camera = mc == null ? null : mc.getCameraEntity();
        if (camera == null || !camera.isEyeInFluid(FluidTags.WATER)) return;

        // Zero the fog so geometry is not occluded underwater.
        RenderSystem.fogDensity(0.0F);
    }
}
