/*
 * Wires the shared client logic into Quilt through Fabric API at client start: it registers both
 * key mappings, runs the shared tick handler after every client tick, and adds the shared command
 * tree to the client command dispatcher.
 */
package com.lanlavex.quilt;

import com.lanlavex.NightVisionClient;
import com.lanlavex.command.NightVisionCommands;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;

/**
 * Client-side entry point for Quilt.
 *
 * <p>Uses Fabric API's key-binding, client-tick and client-command events.
 */
public final class NightVisionQuiltClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        KeyMappingHelper.registerKeyMapping(NightVisionClient.TOGGLE_KEY);
        KeyMappingHelper.registerKeyMapping(NightVisionClient.OPEN_CONFIG_KEY);

        // The handler runs once at the end of each client tick.
        ClientTickEvents.END_CLIENT_TICK.register(NightVisionClient::onClientTick);

        // The shared builder is given the Fabric source's feedback method as its way to send
        // messages.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(NightVisionCommands.build(FabricClientCommandSource::sendFeedback)));
    }
}
