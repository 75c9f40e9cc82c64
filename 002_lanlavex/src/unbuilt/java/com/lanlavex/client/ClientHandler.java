/*
 * Wires a hotkey-driven on/off setting and a config screen into client event buses. register
 * attaches three listeners: one registers both key mappings, one handles client commands, and one
 * runs after every client tick. That tick listener drains queued presses, flipping and saving the
 * enabled flag or opening ConfigScreen, then calls GammaController.tick. Config.get() is the
 * shared state that toggle mutates and persists.
 */
package com.lanlavex.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.lanlavex.command.NightVisionCommand;
import com.lanlavex.config.Config;
import com.lanlavex.gui.ConfigScreen;
import com.lanlavex.render.GammaController;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/**
 * Client-only event wiring.
 */
public final class ClientHandler {

    /** Main hotkey. Default: N. */
    public static final KeyMapping TOGGLE_KEY = new KeyMapping(
            "key.nightvision.toggle",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_N,
            KeyMapping.Category.MISC
    );

    /** Unbound by default but rebindable in the Controls menu. */
    public static final KeyMapping OPEN_CONFIG_KEY = new KeyMapping(
            "key.nightvision.open_config",
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            KeyMapping.Category.MISC
    );

    private ClientHandler() {}

    /**
     * Call once during client setup, since each call adds another copy of every listener.
     */
    public static void register(BusGroup modBus) {
        RegisterKeyMappingsEvent.BUS.addListener(ClientHandler::onRegisterKeys);
        TickEvent.ClientTickEvent.Post.BUS.addListener(ClientHandler::onClientTick);
        RegisterClientCommandsEvent.BUS.addListener(ClientHandler::onRegisterClientCommands);
    }

    private static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_KEY);
        event.register(OPEN_CONFIG_KEY);
    }

    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Drain all queued presses of each key.
        while (TOGGLE_KEY.consumeClick()) {
            // Each queued press toggles separately, so two presses in one tick flip twice and end
            // at the starting state.
            toggle();
        }
        while (OPEN_CONFIG_KEY.consumeClick()) {
            // Hands the currently open screen, possibly null, to the new ConfigScreen.
            if (mc != null) {
                mc.setScreen(new ConfigScreen(mc.screen));
            }
        }
        // Runs every tick, whether or not a key was pressed, and after the key handling above.
        GammaController.tick();
    }

    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        NightVisionCommand.register(event.getDispatcher());
    }

    /**
     * Flip the enabled flag, persist it, and (optionally) show an overlay
     * message. Returns the new state.
     */
    public static boolean toggle() {
        Config cfg = Config.get();
        cfg.enabled = !cfg.enabled;
        // Saves right after the flip, so the stored value always matches the in-memory flag.
        Config.save();

        if (cfg.showToggleMessage) {
            Minecraft mc = Minecraft.getInstance();
            // With no player, the overlay message is skipped but the toggle is still saved.
            if (mc != null && mc.player != null) {
                Component msg = Component.translatable(cfg.enabled
                                ? "nightvision.message.enabled"
                                : "nightvision.message.disabled")
                        .withStyle(cfg.enabled ? ChatFormatting.GREEN : ChatFormatting.GRAY);
                mc.player.sendOverlayMessage(msg);
            }
        }
        return cfg.enabled;
    }
}
