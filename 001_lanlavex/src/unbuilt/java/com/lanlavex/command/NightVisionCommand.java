/*
 * Builds the client-side /nightvision Brigadier tree. The bare literal and "toggle" both go
 * through ClientHandler.toggle. The "on" and "off" branches set the flag directly, "status"
 * reports the current state, and "brightness" stores an integer argument. Each branch works on the
 * shared Config.get() instance and calls Config.save() after it changes that instance. Each branch
 * returns 1 as its success count and replies through sendSuccess with broadcasting off.
 */
package com.lanlavex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.lanlavex.client.ClientHandler;
import com.lanlavex.config.Config;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * {@code /nightvision} command family. Uses client-side Brigadier
 * registration so it works even when the player is on a server that
 * doesn't know about this mod — the command executes purely on the
 * client and only sends status/state feedback via chat.
 *
 * <p>Subcommands:</p>
 * <ul>
 *   <li>{@code /nightvision} — toggle (no args shorthand).</li>
 *   <li>{@code /nightvision toggle}</li>
 *   <li>{@code /nightvision on}</li>
 *   <li>{@code /nightvision off}</li>
 *   <li>{@code /nightvision status}</li>
 *   <li>{@code /nightvision brightness <100..1600>}</li>
 * </ul>
 */
public final class NightVisionCommand {

    /**
     * The class only holds the static register method, so it is never instantiated.
     */
    private NightVisionCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("nightvision")
                .executes(ctx -> {
                    // An executes on the root literal makes a bare /nightvision act exactly like
                    // /nightvision toggle.
                    toggle(ctx.getSource());
                    return 1;
                })
                .then(Commands.literal("toggle").executes(ctx -> {
                    toggle(ctx.getSource());
                    return 1;
                }))
                .then(Commands.literal("on").executes(ctx -> {
                    setEnabled(ctx.getSource(), true);
                    return 1;
                }))
                .then(Commands.literal("off").executes(ctx -> {
                    setEnabled(ctx.getSource(), false);
                    return 1;
                }))
                .then(Commands.literal("status").executes(ctx -> {
                    Config c = Config.get();
                    ctx.getSource().sendSuccess(
                            () -> Component.translatable("nightvision.message.status",
                                    c.enabled, c.brightnessPercent),
                            false);
                    return 1;
                }))
                .then(Commands.literal("brightness")
                    .then(Commands.argument("percent", IntegerArgumentType.integer(100, 1600))
                        .executes(ctx -> {
                            Config c = Config.get();
                            // The integer(100, 1600) argument type makes Brigadier reject
                            // out-of-range input before this runs, so "/nightvision brightness
                            // 2000" fails to parse. That range matches the config screen's slider.
                            c.brightnessPercent = IntegerArgumentType.getInteger(ctx, "percent");
                            Config.save();
                            // Reuses the status message, so the reply shows both the enabled flag
                            // and the new brightness.
                            ctx.getSource().sendSuccess(
                                    () -> Component.translatable("nightvision.message.status",
                                            c.enabled, c.brightnessPercent),
                                    false);
                            return 1;
                        }))));
    }

    private static void toggle(CommandSourceStack src) {
        // ClientHandler.toggle already saves the config and may show an action-bar message when
        // showToggleMessage is set, so the player can see that message and this chat reply
        // together.
        boolean now = ClientHandler.toggle();
        src.sendSuccess(() -> Component.translatable(
                now ? "nightvision.message.enabled" : "nightvision.message.disabled"),
                false);
    }

    private static void setEnabled(CommandSourceStack src, boolean value) {
        Config c = Config.get();
        // The config is saved only on a real change, so "/nightvision on" while already enabled
        // skips the write but still sends its confirmation. No action-bar message is shown here,
        // unlike toggle.
        if (c.enabled != value) {
            c.enabled = value;
            Config.save();
        }
        src.sendSuccess(() -> Component.translatable(
                value ? "nightvision.message.enabled" : "nightvision.message.disabled"),
                false);
    }
}
