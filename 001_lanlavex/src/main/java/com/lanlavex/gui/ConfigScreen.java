package com.lanlavex.gui;

import com.lanlavex.config.Config;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Configuration screen opened via ESC → Mods → Night Vision → Configure
 * or via the open-config keybind.
 *
 * <p>Changes are buffered into {@link #working} and only flushed to the
 * global {@link Config} on Done. Cancel discards edits.</p>
 *
 * <p>Layout uses {@link GridLayout} so widget sizes/positions are computed
 * automatically.</p>
 */
public final class ConfigScreen extends Screen {

    private final Screen parent;
    private final Config working;

    public ConfigScreen(Screen parent) {
        super(Component.translatable("nightvision.screen.title"));
        this.parent = parent;
        this.working = copy(Config.get());
    }

    @Override
    protected void init() {
        GridLayout grid = new GridLayout().spacing(8);
        GridLayout.RowHelper rows = grid.createRowHelper(2);

        // Row 0: master enable toggle (centred, spans both columns)
        rows.addChild(
            CycleButton.onOffBuilder(working.enabled)
                .create(0, 0, 200, 20,
                    Component.translatable("nightvision.option.enabled"),
                    (btn, val) -> working.enabled = val),
            2);

        // Row 1: brightness slider (spans both columns)
        rows.addChild(
            new IntSlider(0, 0, 410, 20,
                Component.translatable("nightvision.option.brightness", working.brightnessPercent),
                working.brightnessPercent, 100, 1600,
                v -> working.brightnessPercent = v,
                v -> Component.translatable("nightvision.option.brightness", v)),
            2);

        // Row 2: smooth fade toggle (centred)
        rows.addChild(
            CycleButton.onOffBuilder(working.smoothFade)
                .create(0, 0, 200, 20,
                    Component.translatable("nightvision.option.smooth"),
                    (btn, val) -> working.smoothFade = val),
            2);

        // Row 3: fade ticks slider
        rows.addChild(
            new IntSlider(0, 0, 200, 20,
                Component.translatable("nightvision.option.fade_ticks", working.fadeTicks),
                working.fadeTicks, 1, 60,
                v -> working.fadeTicks = v,
                v -> Component.translatable("nightvision.option.fade_ticks", v)),
            2);

        // Row 4: toggle-message cycle
        rows.addChild(
            CycleButton.onOffBuilder(working.showToggleMessage)
                .create(0, 0, 200, 20,
                    Component.translatable("nightvision.option.show_message"),
                    (btn, val) -> working.showToggleMessage = val),
            2);

        // Row 5: done / cancel, one column each
        rows.addChild(
            Button.builder(CommonComponents.GUI_DONE, b -> save()).width(98).build(), 1);
        rows.addChild(
            Button.builder(CommonComponents.GUI_CANCEL, b -> onClose()).width(98).build(), 1);

        grid.arrangeElements();
        grid.visitWidgets(this::addRenderableWidget);

        // Centre the grid on the screen.
        int x = (this.width - grid.getWidth()) / 2;
        int y = Math.max(40, (this.height - grid.getHeight()) / 2);
        grid.setPosition(x, y);
    }

    private void save() {
        Config live = Config.get();
        live.enabled           = working.enabled;
        live.brightnessPercent = working.brightnessPercent;
        live.smoothFade        = working.smoothFade;
        live.fadeTicks         = working.fadeTicks;
        live.showToggleMessage = working.showToggleMessage;
        Config.save();
        onClose();
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(parent);
        }
    }

    private static Config copy(Config src) {
        Config c = new Config();
        c.enabled           = src.enabled;
        c.brightnessPercent = src.brightnessPercent;
        c.smoothFade        = src.smoothFade;
        c.fadeTicks         = src.fadeTicks;
        c.showToggleMessage = src.showToggleMessage;
        return c;
    }
}
