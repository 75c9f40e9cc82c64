/*
 * Injects a call to NightVisionClient.onClientTick at the end of class_1600's method_2954, passing
 * that instance itself.
 */
package com.lanlavex.mixin;

import com.lanlavex.NightVisionClient;

import net.minecraft.class_1600;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the end of the client tick.
 */
@Mixin(class_1600.class)
public class MinecraftClientMixin {
    @Inject(method = "method_2954", at = @At("TAIL"))
    private void nightvision$endClientTick(CallbackInfo ci) {
        // The cast through Object compiles because the mixin class is not a class_1600, while at
        // runtime this is the target instance.
        NightVisionClient.onClientTick((class_1600) (Object) this);
    }
}
