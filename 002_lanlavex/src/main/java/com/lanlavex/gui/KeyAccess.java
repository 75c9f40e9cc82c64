/*
 * Exposes the two key mappings held by NightVisionClient, and every call returns the same static
 * instances.
 */
package com.lanlavex.gui;

import com.lanlavex.NightVisionClient;

import net.minecraft.client.KeyMapping;

/** Accessors for the mod's key mappings. */
public final class KeyAccess {
    private KeyAccess() {}

    public static KeyMapping toggle() {
        return NightVisionClient.TOGGLE_KEY;
    }

    public static KeyMapping openConfig() {
        return NightVisionClient.OPEN_CONFIG_KEY;
    }
}
