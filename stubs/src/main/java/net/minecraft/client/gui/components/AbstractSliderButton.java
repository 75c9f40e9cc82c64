// Stand-in for Minecraft's slider (not served here): a value from 0 to 1 set by where it is clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** Moves the handle under the mouse; the track leaves 4 pixels at each end. */
    @Override
    public void onClick(double mouseX, double mouseY) {
        double old = value;
        value = Math.clamp((mouseX - (getX() + 4)) / (width - 8), 0.0, 1.0);
        if (value != old) applyValue();
        updateMessage();
    }
}
