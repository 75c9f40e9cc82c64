/*
 * Maps an integer range onto the 0..1 fraction that the vanilla slider stores: the constructor
 * turns the starting int into that fraction, and the callbacks turn it back by rounding. The label
 * and the change consumer are both fed the same rounded int, so the number shown always matches
 * the number stored.
 */
package com.lanlavex.gui;

import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/**
 * Re-usable integer slider. Normalises an int range onto the double-valued
 * slider protocol used by vanilla's {@link AbstractSliderButton}.
 */
public final class IntSlider extends AbstractSliderButton {

    private final int min;
    private final int max;
    private final IntConsumer onChange;
    private final IntFunction<Component> labeller;

    public IntSlider(int x, int y, int w, int h,
                     Component label, int initial, int min, int max,
                     IntConsumer onChange,
                     IntFunction<Component> labeller) {
        super(x, y, w, h, label, normalise(initial, min, max));
        this.min = min;
        this.max = max;
        this.onChange = onChange;
        this.labeller = labeller;
        // Runs only after min, max and labeller are assigned, and replaces the label passed to
        // super with the labeller's text.
        updateMessage();
    }

    @Override
    protected void updateMessage() {
        this.setMessage(labeller.apply(currentInt()));
    }

    @Override
    protected void applyValue() {
        onChange.accept(currentInt());
    }

    private int currentInt() {
        // For example, with min 100, max 1600 and value 0.5, this gives 100 + 0.5 * 1500 = 850.
        return (int) Math.round(min + value * (max - min));
    }

    private static double normalise(int v, int min, int max) {
        // Equal bounds would divide by zero, so the slider sits at 0 and currentInt returns min.
        if (max == min) return 0.0;
        // An initial value outside the range is pinned to an end; 2000 in 100..1600 gives 1.0,
        // shown as 1600.
        return Math.clamp((double) (v - min) / (max - min), 0.0, 1.0);
    }
}
