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
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side event handler. Responsible for:
 * <ul>
 *     <li>Keybind registration and polling.</li>
 *     <li>Driving the gamma controller each tick.</li>
 *     <li>Toggle message.</li>
 * </ul>
 *
 * <p>This class is a pure utility with only a private constructor and
 * static methods; it is registered on the game bus by class.</p>
 */
public final class ClientHandler {

    public static final KeyMapping TOGGLE_KEY =
            new KeyMapping(
                    "key.nightvision.toggle",
                    InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_N,
                    KeyMapping.Category.MISC);

    public static final KeyMapping OPEN_CONFIG_KEY =
            new KeyMapping(
                    "key.nightvision.open_config",
                    InputConstants.Type.KEYSYM,
                    InputConstants.UNKNOWN.getValue(), // unbound by default
                    KeyMapping.Category.MISC);

    private ClientHandler() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(ClientHandler::onRegisterKeys);
        NeoForge.EVENT_BUS.register(ClientHandler.class); // static register
    }

    private static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_KEY);
        event.register(OPEN_CONFIG_KEY);
    }

    @SubscribeEvent
    public static void onClientTickPost(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // while/consumeClick so repeated taps in a tick both register.
        while (TOGGLE_KEY.consumeClick()) {
            toggle();
        }
        while (OPEN_CONFIG_KEY.consumeClick()) {
            if (mc != null) {
                mc.setScreen(new ConfigScreen(mc.screen));
            }
        }

        GammaController.tick();
    }

    /**
     * Brigadier command registration. Fires on RegisterClientCommandsEvent
     * on the game bus and binds the command tree.
     */
    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        NightVisionCommand.register(event.getDispatcher());
    }

    /**
     * Flips the enabled flag, saves the config, optionally shows a message
     * and returns the new state. Used by the keybind and the command.
     */
    public static boolean toggle() {
        Config cfg = Config.get();
        cfg.enabled = !cfg.enabled;
        Config.save();

        if (cfg.showToggleMessage) {
            Minecraft mc = Minecraft.getInstance();
            if (mc != null && mc.player != null) {
                Component msg = Component.translatable(
                        cfg.enabled ? "nightvision.message.enabled"
                                    : "nightvision.message.disabled")
                        .withStyle(cfg.enabled ? ChatFormatting.GREEN : ChatFormatting.GRAY);
                mc.player.displayClientMessage(msg, true);
            }
        }
        return cfg.enabled;
    }
}
