/*
 * Adds a tail hook to the class_757 method that, when the config enables both the mod and clear
 * water, calls class_1015.method_4429 with zero after that method has finished its own work.
 */
package com.lanlavex.mixin;

import com.lanlavex.config.Config;

import net.minecraft.class_1015;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3614;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs at the very end of the fog pass: if the camera entity is submerged in
 * water and clear water is enabled, the fog value is set to zero so the water
 * offers no occlusion.
 */
@Mixin(class_757.class)
public class WaterFogMixin {

    /**
     * With require = 0 the mixin still applies if this target method is not found; the hook then
     * simply never runs.
     */
    @Inject(method = "method_0_3350(IF)V", at = @At("TAIL"), require = 0)
    private void nightvision$clearWater(int fogType, float tickDelta, CallbackInfo ci) {
        Config cfg = Config.get();
        if (!cfg.enabled || !cfg.clearWater) return;

        class_310 mc = class_310.method_1551();
        // A null client or a null entity from method_1560 returns before the fog call, as does a
        // failed method_5777 check.
        class_1297 camera = mc == null ? null : mc.method_1560();
        if (camera == null || !camera.method_5777(class_3614.field_15920)) return;

        // Zero the fog so geometry is not occluded underwater.
        class_1015.method_4429(0.0F);
    }
}
