package com.lanlavex.quilt;

import com.lanlavex.NightVision;

import net.fabricmc.api.ModInitializer;

import org.quiltmc.loader.api.QuiltLoader;

/**
 * Common entry point for Quilt. All initialisation is delegated to the shared NightVision class.
 */
public final class NightVisionQuilt implements ModInitializer {
    @Override
    public void onInitialize() {
        NightVision.init(QuiltLoader.getConfigDir());
        NightVision.LOG.info("Night Vision (Quilt) initialised");
    }
}
