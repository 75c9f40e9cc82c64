package com.lanlavex.neoforge;

import com.lanlavex.NightVision;
import com.lanlavex.gui.ConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * NeoForge entry point. Runs on the client dist only.
 *
 * Uses {@code IConfigScreenFactory} so NeoForge's built-in mods list shows
 * the NightVision config screen when the user clicks "Config".
 */
@Mod(value = "nightvision", dist = Dist.CLIENT)
public final class NightVisionNeoForge {

    public NightVisionNeoForge(IEventBus modBus, ModContainer container) {
        NightVision.init(FMLPaths.CONFIGDIR.get());
        NeoForgeClientHandler.register(modBus);

        // Register config screen factory that opens ConfigScreen over the parent screen.
        container.registerExtensionPoint(
            IConfigScreenFactory.class,
            (containerArg, parent) -> new ConfigScreen(parent)
        );

        NightVision.LOG.info("Night Vision (NeoForge) initialised");
    }
}
