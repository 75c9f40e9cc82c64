/*
 * Builds the client-side /nightvision command tree with Brigadier, where each branch reads or
 * changes the shared Config and replies through the command source. A bare /nightvision and
 * /nightvision toggle both go through NightVisionClient.toggle. The on, off and clearwater
 * branches set a value and save only when it changes. The brightness argument type rejects values
 * outside 100 to 1600 before the handler runs, and config opens the settings screen on the client
 * thread.
 */
package com.lanlavex.command;

import java.util.function.BiConsumer;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.lanlavex.NightVisionClient;
import com.lanlavex.config.Config;
import com.lanlavex.gui.ConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Client-side command: /nightvision [on|off|toggle|status|brightness <100-1600>|clearwater <on|off>|config]. */
public final class NightVisionCommands {
    private NightVisionCommands() {}

    /** The tree for any command source; each loader says how feedback reaches its source. */
    public static <S> LiteralArgumentBuilder<S> build(BiConsumer<S, Component> feedback) {
        // Every executor returns 1 as its success count, so bad input is reported only through
        // Brigadier's parse errors.
        return LiteralArgumentBuilder.<S>literal("nightvision")
            .executes(ctx -> {
                toggle(ctx.getSource(), feedback);
                return 1;
            })
            .then(LiteralArgumentBuilder.<S>literal("toggle").executes(ctx -> {
                toggle(ctx.getSource(), feedback);
                return 1;
            }))
            .then(LiteralArgumentBuilder.<S>literal("on").executes(ctx -> {
                setEnabled(ctx.getSource(), feedback, true);
                return 1;
            }))
            .then(LiteralArgumentBuilder.<S>literal("off").executes(ctx -> {
                setEnabled(ctx.getSource(), feedback, false);
                return 1;
            }))
            .then(LiteralArgumentBuilder.<S>literal("status").executes(ctx -> {
                // Read-only: enabled and brightnessPercent are passed as arguments to the status
                // translation.
                Config c = Config.get();
                feedback.accept(ctx.getSource(), Component.translatable(
                    "nightvision.message.status", c.enabled, c.brightnessPercent));
                return 1;
            }))
            .then(LiteralArgumentBuilder.<S>literal("brightness")
                .then(RequiredArgumentBuilder.<S, Integer>argument("percent", IntegerArgumentType.integer(100, 1600))
                    .executes(ctx -> {
                        Config c = Config.get();
                        // Unlike on, off and clearwater, there is no change check, so repeating
                        // the same percent still saves.
                        c.brightnessPercent = IntegerArgumentType.getInteger(ctx, "percent");
                        Config.save();
                        feedback.accept(ctx.getSource(), Component.translatable(
                            "nightvision.message.status", c.enabled, c.brightnessPercent));
                        return 1;
                    })
                )
            )
            .then(LiteralArgumentBuilder.<S>literal("clearwater")
                .then(LiteralArgumentBuilder.<S>literal("on").executes(ctx -> {
                    setClearWater(ctx.getSource(), feedback, true);
                    return 1;
                }))
                .then(LiteralArgumentBuilder.<S>literal("off").executes(ctx -> {
                    setClearWater(ctx.getSource(), feedback, false);
                    return 1;
                }))
            )
            .then(LiteralArgumentBuilder.<S>literal("config").executes(ctx -> {
                openConfig();
                return 1;
            }));
    }

    private static void openConfig() {
        Minecraft mc = Minecraft.getInstance();
        // execute queues the screen change as a client task instead of switching during command
        // handling, and whichever screen is showing when the task runs becomes the parent.
        if (mc != null) mc.execute(() -> mc.gui.setScreen(new ConfigScreen(mc.gui.screen())));
    }

    private static <S> void setClearWater(S src, BiConsumer<S, Component> feedback, boolean value) {
        Config c = Config.get();
        // Saves only on a real change, but feedback is sent either way, so asking for on when it
        // is already on still gets a confirmation.
        if (c.clearWater != value) {
            c.clearWater = value;
            Config.save();
        }
        feedback.accept(src, Component.translatable(
            value ? "nightvision.message.clearwater_on" : "nightvision.message.clearwater_off"));
    }

    private static <S> void toggle(S src, BiConsumer<S, Component> feedback) {
        // The shared toggle always saves and may also show its overlay message, so the player can
        // see both the overlay and this chat feedback.
        boolean now = NightVisionClient.toggle();
        feedback.accept(src, Component.translatable(
            now ? "nightvision.message.enabled" : "nightvision.message.disabled"));
    }

    private static <S> void setEnabled(S src, BiConsumer<S, Component> feedback, boolean value) {
        Config c = Config.get();
        // Unlike toggle, this path never shows the overlay message, and it skips the save when the
        // flag already matches.
        if (c.enabled != value) {
            c.enabled = value;
            Config.save();
        }
        feedback.accept(src, Component.translatable(
            value ? "nightvision.message.enabled" : "nightvision.message.disabled"));
    }
}
