// Stand-in for Forge (not served here): holds the config screen factory that the mods list's
// Config button calls.
package net.minecraftforge.common;

import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;

public final class MinecraftForge {
    private static Function<Screen, Screen> configScreen;

    private MinecraftForge() {}

    public static void registerConfigScreen(Function<Screen, Screen> factory) {
        configScreen = factory;
    }

    /** The mods list's Config button: the registered screen over the parent, or null when none is registered. */
    public static Screen createConfigScreen(Screen parent) {
        return configScreen == null ? null : configScreen.apply(parent);
    }
}
