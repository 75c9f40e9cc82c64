package com.lanlavex;

import java.nio.file.Path;

import com.lanlavex.config.Config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared start of the loaders that hand over their config folder (Forge, NeoForge, Quilt).
 */
public final class NightVision {

    public static final Logger LOG = LoggerFactory.getLogger("NightVision");

    private NightVision() {}

    /** Keeps the config in {@code <configDir>/nightvision.json} and loads it. */
    public static void init(Path configDir) {
        Config.load(configDir);
    }
}
