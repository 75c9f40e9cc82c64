/*
 * Forge entrypoint whose constructor does client setup: shared init with Forge's config directory,
 * client listeners and the config screen factory.
 */
package com.lanlavex.forge;

import com.lanlavex.NightVision;
import com.lanlavex.gui.ConfigScreen;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Forge entrypoint. Night Vision is a client-only mod: on a dedicated server this is a no-op.
 */
@Mod("nightvision")
public final class NightVisionForge {

    public NightVisionForge() {
        // Returning early keeps client-only code such as ConfigScreen from running on a dedicated
        // server.
        if (!FMLEnvironment.dist.isClient()) {
            NightVision.LOG.info("Night Vision is client-only — nothing to do on a dedicated server.");
            return;
        }

        NightVision.init(FMLPaths.CONFIGDIR.get());
        ForgeClientHandler.register();
        MinecraftForge.registerConfigScreen(parent -> new ConfigScreen(parent));

        NightVision.LOG.info("Night Vision (Forge) initialised");
    }
}
