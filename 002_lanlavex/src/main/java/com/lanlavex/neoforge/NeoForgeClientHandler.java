package com.lanlavex.neoforge;

import com.lanlavex.NightVisionClient;
import com.lanlavex.command.NightVisionCommands;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge client-side event wiring:
 *   - Keybind registration (mod bus)
 *   - Client-tick toggle handling (game bus)
 *   - /nightvision client command (game bus)
 */
public final class NeoForgeClientHandler {

    private NeoForgeClientHandler() {}

    public static void register(IEventBus modBus) {
        // Mod-bus events: lifecycle / registry stuff that must be fired on the mod bus
        modBus.addListener(NeoForgeClientHandler::onRegisterKeys);

        // Game-bus events: gameplay stuff fired on the NeoForge game event bus
        NeoForge.EVENT_BUS.register(NeoForgeClientHandler.class);
    }

    // ── Keybind registration ───────────────────────────────────────────────────

    private static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(NightVisionClient.TOGGLE_KEY);
        event.register(NightVisionClient.OPEN_CONFIG_KEY);
    }

    // ── Keybind detection ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onClientTickPost(ClientTickEvent.Post event) {
        NightVisionClient.onClientTick(Minecraft.getInstance());
    }

    // ── Client commands ────────────────────────────────────────────────────────
    // Feedback from the command is sent back to the source as a success message.

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(NightVisionCommands.build(
            (src, msg) -> src.sendSuccess(() -> msg, false)
        ));
    }
}
