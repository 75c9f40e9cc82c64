package com.lanlavex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

/**
 * Persisted user settings for Night Vision. Stored as JSON in
 * {@code <minecraft dir>/config/nightvision.json}, or in the folder a loader hands to {@link #load(Path)}.
 */
public final class Config {

    /** Whether the night vision effect is active. Persists across restarts. */
    public boolean enabled = false;

    /** Target brightness as a percentage: 100 = normal, 1000 = 10x, 1600 = 16x (max). */
    public int brightnessPercent = 1000;

    /** Whether toggling animates a fade (true) or switches instantly (false). */
    public boolean smoothFade = true;

    /** Animation length in ticks. */
    public int fadeTicks = 10;

    /** Whether the fade uses eased (true) or linear (false) interpolation. */
    public boolean easing = true;

    /** Clear-water option (defaults off). */
    public boolean clearWater = false;

    /** Apply a Night Vision potion effect while a shader pack is active. Defaults on — it only
     * engages when a shader loader ({@link com.lanlavex.compat.ShaderCompat}) reports a pack
     * in use. */
    public boolean shaderCompat = true;

    /** Chat feedback on toggle. */
    public boolean showToggleMessage = true;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Config instance;
    /** The loader's config folder, or null for {@code <minecraft dir>/config}. */
    private static File configDir;

    /** Target gamma derived from the brightness percentage. */
    public double targetGamma() {
        return brightnessPercent / 100.0;
    }

    // --- persistence ---------------------------------------------------

    private static File file() {
        File dir = configDir != null ? configDir : new File(Minecraft.getInstance().gameDirectory, "config");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "nightvision.json");
    }

    /**
     * Returns the loaded {@link Config}, so callers can read (and mutate) the live instance and
     * persist it via {@link #save()}.
     */
    public static Config get() {
        if (instance == null) {
            File f = file();
            if (f.exists()) {
                try (FileReader r = new FileReader(f)) {
                    instance = GSON.fromJson(r, Config.class);
                } catch (Exception ignore) { /* corrupt/unreadable -> fall through to defaults */ }
            }
            if (instance == null) {
                instance = new Config();
            }
        }
        return instance;
    }

    /** Reads and writes {@code <dir>/nightvision.json} from now on, and loads it. */
    public static Config load(Path dir) {
        configDir = dir.toFile();
        instance = null;
        return get();
    }

    /** Write the current instance to disk. */
    public static void save() {
        try (FileWriter w = new FileWriter(file())) {
            GSON.toJson(get(), w);
        } catch (Exception ignore) { /* config is best-effort; never crash on I/O */ }
    }

    /** Reset to defaults and persist. */
    public static void resetToDefaults() {
        instance = new Config();
        save();
    }
}
