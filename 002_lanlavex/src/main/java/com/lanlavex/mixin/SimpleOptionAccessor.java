package com.lanlavex.mixin;

import net.minecraft.client.OptionInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Writes an option's value directly, past the range its setter enforces (gamma above 1.0).
 */
@Mixin(OptionInstance.class)
public interface SimpleOptionAccessor<T> {
    @Accessor("value")
    void nightvision$setValue(T value);
}
