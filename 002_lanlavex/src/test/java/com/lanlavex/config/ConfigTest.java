/*
 * Saves the config through NightVision.init and reloads it, then checks that an unreadable
 * nightvision.json loads defaults and that resetToDefaults writes those defaults to the file.
 */
package com.lanlavex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.lanlavex.NightVision;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

    @TempDir
    Path dir;

    @Test
    void savesLoadsFallsBackToDefaultsAndResets() throws Exception {
        NightVision.init(dir);
        Config.get().enabled = true;
        Config.get().brightnessPercent = 400;
        Config.save();

        NightVision.init(dir);
        assertTrue(Config.get().enabled);
        assertEquals(4.0, Config.get().targetGamma());

        // With the file unreadable, the next init falls back to defaults, so brightness reads 1000
        // and not the 400 saved above.
        Files.writeString(dir.resolve("nightvision.json"), "not a config");
        NightVision.init(dir);
        assertEquals(1000, Config.get().brightnessPercent);

        Config.get().fadeTicks = 30;
        Config.resetToDefaults();
        NightVision.init(dir);
        assertEquals(10, Config.get().fadeTicks);
        assertTrue(Files.readString(dir.resolve("nightvision.json")).contains("\"fadeTicks\": 10"));
    }
}
