package com.lanlavex;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import org.lwjgl.glfw.GLFW;

public class NightVisionMod implements ClientModInitializer {

    /**
     * Used as the namespace of the keybind category identifier.
     */
    public static final String MOD_ID = "nightvision";

    // Master toggle for the whole mod
    public static boolean nightVisionEnabled = true;

    // Counts ticks between re-applications of the effect
    private static int tickCounter = 0;

    // Register a category for the keybind
    private static final KeyMapping.Category CATEGORY =
        KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "category"));

    // "Press N" keybind
    private static final KeyMapping TOGGLE_KEY = new KeyMapping(
        "key.nightvision.toggle",              // translation key
        InputConstants.Type.KEYSYM,            // keyboard key
        GLFW.GLFW_KEY_N,                       // default: N
        CATEGORY                               // key category
    );

    @Override
    public void onInitializeClient() {

        // Register the keybind
        KeyMappingHelper.registerKeyMapping(TOGGLE_KEY);

        // Runs at the end of every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // No player exists on menus or while loading. A press made then is not consumed here.
            if (client == null || client.player == null) return;

            // Handle key press
            if (TOGGLE_KEY.consumeClick()) {
                nightVisionEnabled = !nightVisionEnabled;
                // Restarting the count makes the re-application cycle start from the toggle.
                tickCounter = 0;

                if (nightVisionEnabled) {
                    // Applied at once so the player does not wait for the tick handler.
                    applyNightVision(client);
                    client.player.sendSystemMessage(
                        Component.translatable("message.nightvision.enabled")
                    );
                } else {
                    // Removal is needed because an applied effect would otherwise last its full
                    // duration after disabling.
                    client.player.removeEffect(MobEffects.NIGHT_VISION);
                    client.player.sendSystemMessage(
                        Component.translatable("message.nightvision.disabled")
                    );
                }
            }

            if (nightVisionEnabled) {
                tickCounter++;

                // Re-apply night vision so it never runs out
                if (tickCounter <= 20 * 55) {
                    tickCounter = 0;
                    applyNightVision(client);
                }
            }
        });

        System.out.println("[NightVision] Initialized! Press N to toggle.");
    }

    /**
     * Duration 32767 ticks is about 27 minutes at 20 ticks per second (32767 / 20 ≈ 1638 s), so
     * the effect would lapse if it were never re-applied.
     */
    private static void applyNightVision(Minecraft client) {
        if (client.player == null) return;

        // Long-lasting effect, kept alive by the tick handler
        client.player.addEffect(new MobEffectInstance(
            MobEffects.NIGHT_VISION,
            32767,    // duration in ticks
            0,        // amplifier: 0 = level I
            false,    // ambient: false
            false,    // visible: false (hide particles)
            true      // showIcon: true (keep the inventory icon)
        ));
    }
}
