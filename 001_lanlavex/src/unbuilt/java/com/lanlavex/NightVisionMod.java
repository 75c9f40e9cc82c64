package com.lanlavex;

import com.lanlavex.client.ClientHandler;
import com.lanlavex.config.Config;
import com.lanlavex.gui.ConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point.
 *
 * <p>The {@code dist = Dist.CLIENT} form keeps the mod from loading on
 * dedicated servers, since it is a purely client-side rendering/keybind
 * utility.</p>
 */
@Mod(value = NightVisionMod.MOD_ID, dist = Dist.CLIENT)
public final class NightVisionMod {

    public static final String MOD_ID = "nightvision";
    public static final Logger LOG = LoggerFactory.getLogger("NightVision");

    public NightVisionMod(IEventBus modBus, ModContainer container) {
        // Eagerly load config so other code can rely on Config.get().
        Config.get();

        ClientHandler.register(modBus);

        // Register the config screen factory under NeoForge's extension point so
        // the Mods list shows our "Configure" button.
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (IConfigScreenFactory) (modContainer, parent) -> new ConfigScreen(parent));

        LOG.info("Night Vision (NeoForge) initialised");
    }
}
