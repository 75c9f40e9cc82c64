/*
 * Hooks the mod's client behaviour into Forge: register() adds three listeners to Forge event
 * buses. Two handlers hand key mappings and commands to Forge, and the tick handler forwards each
 * client tick to NightVisionClient.
 */
package com.lanlavex.forge;

import com.lanlavex.NightVisionClient;
import com.lanlavex.command.NightVisionCommands;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;

/**
 * Registers every client-side Forge event subscription (input &amp; commands) on the Forge event bus.
 */
public final class ForgeClientHandler {

    private ForgeClientHandler() {}

    public static void register() {
        // Method references let the private handlers be attached without making them public.
        RegisterKeyMappingsEvent.BUS.addListener(ForgeClientHandler::onRegisterKeys);
        TickEvent.ClientTickEvent.Post.BUS.addListener(ForgeClientHandler::onClientTickPost);
        RegisterClientCommandsEvent.BUS.addListener(ForgeClientHandler::onRegisterClientCommands);
    }

    private static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(NightVisionClient.TOGGLE_KEY);
        event.register(NightVisionClient.OPEN_CONFIG_KEY);
    }

    /**
     * Post fires after the client's own tick work, so the client state is already updated for this
     * tick when it is read.
     */
    private static void onClientTickPost(TickEvent.ClientTickEvent.Post event) {
        NightVisionClient.onClientTick(Minecraft.getInstance());
    }

    private static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        // Command feedback is sent to the command source as a success message, with the flag
        // argument false.
        event.getDispatcher().register(NightVisionCommands.build((src, msg) -> src.sendSuccess(() -> msg, false)));
    }
}
