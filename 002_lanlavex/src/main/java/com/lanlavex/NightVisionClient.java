/*
 * Wires the mod into the client by registering two key mappings, an end-of-tick handler and the
 * client command tree. After every client tick it drains queued key presses, which either flip the
 * enabled flag or open the config screen, and then drives GammaController. toggle() is shared with
 * the command, which uses its return value for feedback.
 */
package com.lanlavex;

import com.mojang.blaze3d.platform.InputConstants;
import com.lanlavex.command.NightVisionCommands;
import com.lanlavex.config.Config;
import com.lanlavex.gui.ConfigScreen;
import com.lanlavex.render.GammaController;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Client entry point. Registers keybindings, the tick handler and the command callback.
 */
public final class NightVisionClient implements ClientModInitializer {

    /**
     * Defaults to N and is only active once onInitializeClient registers it.
     */
    public static final KeyMapping TOGGLE_KEY = new KeyMapping(
        "key.nightvision.toggle",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_N,
        KeyMapping.Category.MISC
    );

    /** Unbound by default; assign it in Controls if you want one. */
    public static final KeyMapping OPEN_CONFIG_KEY = new KeyMapping(
        "key.nightvision.open_config",
        InputConstants.Type.KEYSYM,
        InputConstants.UNKNOWN.getValue(),
        KeyMapping.Category.MISC
    );

    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(TOGGLE_KEY);
        KeyMappingHelper.registerKeyMapping(OPEN_CONFIG_KEY);

        // onClientTick is the only caller of GammaController.tick shown, so fades advance only
        // through this handler.
        ClientTickEvents.END_CLIENT_TICK.register(NightVisionClient::onClientTick);

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            dispatcher.register(NightVisionCommands.build(FabricClientCommandSource::sendFeedback)));
    }

    public static void onClientTick(Minecraft mc) {
        // consumeClick returns true once per queued press, so every press since the last tick is
        // handled; two presses in one tick toggle twice and end where they began.
        while (TOGGLE_KEY.consumeClick()) {
            toggle();
        }
        while (OPEN_CONFIG_KEY.consumeClick()) {
            // Opens only when the key is bound and no screen is showing, so pressing it inside a
            // menu does nothing; the new screen gets null as its parent.
            if (mc != null && !OPEN_CONFIG_KEY.isUnbound() && mc.gui.screen() == null) {
                mc.gui.setScreen(new ConfigScreen(null));
            }
        }
        // Runs on every tick whether or not a key was pressed, so a fade started earlier keeps
        // moving.
        GammaController.tick();
    }

    /** Toggles the effect and optionally announces the new state; returns the new state. */
    public static boolean toggle() {
        Config cfg = Config.get();
        // The flag is flipped and saved before any message is shown, so the new state is stored
        // even when no message follows.
        cfg.enabled = !cfg.enabled;
        Config.save();
        if (cfg.showToggleMessage) {
            Minecraft mc = Minecraft.getInstance();
            // No overlay is sent when no player exists, such as before a world is joined, but the
            // toggle still takes effect.
            if (mc != null && mc.player != null) {
                Component msg = Component.translatable(
                    cfg.enabled ? "nightvision.message.enabled" : "nightvision.message.disabled"
                ).withStyle(cfg.enabled ? ChatFormatting.GREEN : ChatFormatting.GRAY);
                mc.player.sendOverlayMessage(msg);
            }
        }
        // Callers such as the command use this value to pick their own feedback text.
        return cfg.enabled;
    }
}
