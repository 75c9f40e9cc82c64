package com.lanlavex.gui;

import com.lanlavex.NightVisionClient;
import com.lanlavex.config.Config;

import net.minecraft.class_1664;
import net.minecraft.class_327;
import net.minecraft.class_356;
import net.minecraft.class_388;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Night Vision settings. Controls:
 * <ul>
 *   <li><b>Enable</b> – turns the effect on/off.</li>
 *   <li><b>Strength</b> – target brightness, 100%–1600% in 100% steps (+/- buttons).</li>
 *   <li><b>Clear water / animation / easing / fade length / message / keybinds</b>.</li>
 *   <li><b>Reset to defaults</b> / <b>Done</b>.</li>
 * </ul>
 */
public class ConfigScreen extends class_388 {

    private static final int W = 200;       // full-width row
    private static final int H = 20;
    private static final int GAP = 4;
    private static final int ROW = H + GAP; // vertical step between rows

    private static final int ID_ENABLED = 1;
    private static final int ID_ANIM    = 2;
    private static final int ID_EASING  = 3;
    private static final int ID_MESSAGE = 4;
    private static final int ID_KEY_TOGGLE = 5;
    private static final int ID_KEY_CONFIG = 6;
    private static final int ID_RESET   = 7;
    private static final int ID_DONE    = 8;
    private static final int ID_STRENGTH_DOWN = 9;
    private static final int ID_STRENGTH_UP   = 10;
    private static final int ID_FADE_DOWN     = 11;
    private static final int ID_FADE_UP       = 12;
    private static final int ID_CLEAR_WATER   = 13;

    private final class_388 parent;
    private final Config working;   // edits apply here, committed when the screen closes
    private int listeningFor = 0;   // button id currently capturing a keybind (0 = none)

    // Vertical scrolling: when the window is too short to show every row, the whole list
    // scrolls with the mouse wheel.
    private static final int SCROLL_TOP = 30;   // first row's top when scrolling
    private static final int SCROLL_STEP = 24;  // mouse-wheel step, in pixels
    private int scrollOffset = 0;  // 0 = top of the list; larger = scrolled further down
    private int maxScroll = 0;

    public ConfigScreen(class_388 parent) {
        this.parent = parent;
        // Work on a snapshot so other code can keep reading the live one until the screen closes.
        this.working = copy(Config.get());
    }

    private static Config copy(Config s) {
        Config c = new Config();
        c.enabled = s.enabled;
        c.brightnessPercent = s.brightnessPercent;
        c.smoothFade = s.smoothFade;
        c.fadeTicks = s.fadeTicks;
        c.easing = s.easing;
        c.showToggleMessage = s.showToggleMessage;
        c.clearWater = s.clearWater;
        return c;
    }

    /** Localized ON/OFF for boolean rows. */
    private String onOff(boolean v) {
        return v ? class_1664.method_5934("options.on") : class_1664.method_5934("options.off");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void method_1044() {
        this.field_1232.clear();

        int left = (this.field_1230 - W) / 2; // single full-width column
        // Some rows split into a left/right pair so related controls share a line:
        //   Enable
        //   Strength -  +
        //   Clear water
        //   Animation   Easing
        //   Fade -      Fade +
        //   Show message
        //   Toggle key
        //   Config key
        //   Reset       Done
        final int HALF = (W - GAP) / 2;   // 98 each, 4 px gap
        final int right = left + W - HALF;
        final int ROW_COUNT = 9;

        int y0 = layoutTop(ROW_COUNT * ROW);

        this.field_1232.add(new class_356(ID_ENABLED, left, y0, W, H,
                class_1664.method_5934("nightvision.option.enabled") + ": " + onOff(working.enabled)));
        y0 += ROW;
        // Level strength: discrete steps of 100% — from 100% (no change) to the maximum 1600%.
        this.field_1232.add(new class_356(ID_STRENGTH_DOWN, left, y0, HALF, H,
                "- " + class_1664.method_5934("nightvision.option.strength.name")));
        this.field_1232.add(new class_356(ID_STRENGTH_UP, right, y0, HALF, H,
                working.brightnessPercent + "% +"));
        y0 += ROW;
        this.field_1232.add(new class_356(ID_CLEAR_WATER, left, y0, W, H,
                class_1664.method_5934("nightvision.option.clear_water") + ": "
                        + onOff(working.clearWater)));
        y0 += ROW;
        this.field_1232.add(new class_356(ID_ANIM, left, y0, HALF, H,
                class_1664.method_5934("nightvision.option.animation") + ": "
                        + (working.smoothFade
                            ? class_1664.method_5934("nightvision.option.animation.smooth")
                            : class_1664.method_5934("nightvision.option.animation.instant"))));
        this.field_1232.add(new class_356(ID_EASING, right, y0, HALF, H,
                class_1664.method_5934("nightvision.option.easing") + ": " + onOff(working.easing)));

        y0 += ROW;
        this.field_1232.add(new class_356(ID_FADE_DOWN, left, y0, HALF, H,
                "- " + class_1664.method_5934("nightvision.option.fade_ticks.name")));
        this.field_1232.add(new class_356(ID_FADE_UP, right, y0, HALF, H,
                working.fadeTicks + " +"));
        y0 += ROW;
        this.field_1232.add(new class_356(ID_MESSAGE, left, y0, W, H,
                class_1664.method_5934("nightvision.option.show_message") + ": "
                        + onOff(working.showToggleMessage)));
        y0 += ROW;
        this.field_1232.add(new class_356(ID_KEY_TOGGLE, left, y0, W, H, keyLabel(ID_KEY_TOGGLE)));
        y0 += ROW;
        this.field_1232.add(new class_356(ID_KEY_CONFIG, left, y0, W, H, keyLabel(ID_KEY_CONFIG)));
        y0 += ROW;
        this.field_1232.add(new class_356(ID_RESET, left, y0, HALF, H,
                class_1664.method_5934("nightvision.button.reset")));
        this.field_1232.add(new class_356(ID_DONE, right, y0, HALF, H, class_1664.method_5934("gui.done")));

    }

    private String keyLabel(int id) {
        boolean isToggle = id == ID_KEY_TOGGLE;
        String name = class_1664.method_5934(isToggle ? "nightvision.option.key_toggle"
                                                      : "nightvision.option.key_config");
        class_327 kb = isToggle ? NightVisionClient.TOGGLE_KEY : NightVisionClient.OPEN_CONFIG_KEY;
        String bound = kb.method_6623() == 0 ? "" : Keyboard.getKeyName(kb.method_6623());
        return listeningFor == id ? name + ": > ... <" : name + ": " + bound;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void method_1027(class_356 button) {
        switch (button.field_1054) {
            case ID_ENABLED -> working.enabled = !working.enabled;
            case ID_STRENGTH_DOWN -> working.brightnessPercent =
                    Math.max(100, working.brightnessPercent - 100);
            case ID_STRENGTH_UP -> working.brightnessPercent =
                    Math.min(1600, working.brightnessPercent + 100);
            case ID_FADE_DOWN -> working.fadeTicks = Math.max(1, working.fadeTicks - 5);
            case ID_FADE_UP -> working.fadeTicks = Math.min(200, working.fadeTicks + 5);
            case ID_ANIM -> working.smoothFade = !working.smoothFade;
            case ID_EASING -> working.easing = !working.easing;
            case ID_CLEAR_WATER -> working.clearWater = !working.clearWater;
            case ID_MESSAGE -> working.showToggleMessage = !working.showToggleMessage;
            case ID_KEY_TOGGLE -> listeningFor = ID_KEY_TOGGLE;
            case ID_KEY_CONFIG -> listeningFor = ID_KEY_CONFIG;
            case ID_RESET -> resetToDefaults();
            case ID_DONE -> {
                // Return to the parent screen; the working copy is committed on close.
                field_1229.method_2928(parent);
                return;
            }
            default -> { }
        }
        method_1044(); // re-label buttons whose text changed
    }

    @Override
    protected void method_1024(char ch, int code) {
        // While waiting for a keypress, the next key becomes the new bind for that row.
        if (listeningFor != 0) {
            int bound = (code == Keyboard.KEY_ESCAPE) ? Keyboard.KEY_NONE : code; // Esc unbinds
            net.minecraft.class_327 kb = listeningFor == ID_KEY_TOGGLE
                    ? NightVisionClient.TOGGLE_KEY : NightVisionClient.OPEN_CONFIG_KEY;
            NightVisionClient.rebind(kb, bound);
            listeningFor = 0;
            method_1044(); // re-label the button with the new (or cleared) bind
            return;
        }
        super.method_1024(ch, code);
    }

    private void resetToDefaults() {
        Config def = new Config();
        working.enabled = def.enabled;
        working.brightnessPercent = def.brightnessPercent;
        working.smoothFade = def.smoothFade;
        working.fadeTicks = def.fadeTicks;
        working.easing = def.easing;
        working.clearWater = def.clearWater;
        working.showToggleMessage = def.showToggleMessage;
    }

    @Override
    public void method_1030() { // screen closed — commit working copy to the live config
        Config live = Config.get();
        live.enabled = working.enabled;
        live.brightnessPercent = working.brightnessPercent;
        live.smoothFade = working.smoothFade;
        live.fadeTicks = working.fadeTicks;
        live.easing = working.easing;
        live.clearWater = working.clearWater;
        live.showToggleMessage = working.showToggleMessage;
        Config.save();
    }

    /** Computes the first-row top and the scroll extent. Centres the rows when they fit,
     *  otherwise starts at {@link #SCROLL_TOP} minus the scroll offset. */
    private int layoutTop(int contentHeight) {
        int visible = this.field_1231 - SCROLL_TOP - 6;
        maxScroll = Math.max(0, contentHeight - visible);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        return maxScroll > 0 ? SCROLL_TOP - scrollOffset
                             : Math.max(SCROLL_TOP, (this.field_1231 - contentHeight) / 2);
    }

    /** Scroll the rows by {@code delta} px. Returns whether they actually moved. */
    private boolean scrollBy(int delta) {
        if (maxScroll <= 0) return false;
        int before = scrollOffset;
        scrollOffset = Math.max(0, Math.min(scrollOffset + delta, maxScroll));
        if (scrollOffset == before) return false;
        method_1044(); // re-position the widgets for the new offset
        return true;
    }

    /** Poll the mouse wheel and scroll the rows (call each frame). */
    private void pollWheel() {
        int dir = Mouse.getDWheel();
        if (dir != 0) scrollBy(dir > 0 ? -SCROLL_STEP : SCROLL_STEP);
    }

    @Override
    public void method_1025(int mouseX, int mouseY, float delta) {
        pollWheel();
        this.method_1043();
        method_990(this.field_1234,
                class_1664.method_5934("nightvision.screen.title"), this.field_1230 / 2, 12, 0xFFFFFF);
        super.method_1025(mouseX, mouseY, delta);
    }
}
