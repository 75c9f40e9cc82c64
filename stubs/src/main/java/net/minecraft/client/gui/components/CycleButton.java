// Stand-in for Minecraft's cycling button (not served here): each click moves to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component label, List<T> values,
                        Function<T, Component> valueText, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, null);
        this.label = label;
        this.values = values;
        this.valueText = valueText;
        this.value = value;
        this.onValueChange = onValueChange;
        showValue();
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return new Builder<>(List.of(true, false), on -> on ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF, initial);
    }

    /**
     * Always steps forward; Minecraft's cycle button steps back when Shift is held.
     */
    @Override
    public void onClick(double mouseX, double mouseY) {
        value = values.get((values.indexOf(value) + 1) % values.size());
        showValue();
        onValueChange.onValueChange(this, value);
    }

    private void showValue() {
        // The label is always shown; Minecraft's builder can show the value alone with
        // displayOnlyValue().
        setMessage(Component.translatable("options.generic_value", label, valueText.apply(value)));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static final class Builder<T> {
        private final List<T> values;
        private final Function<T, Component> valueText;
        private final T initial;

        private Builder(List<T> values, Function<T, Component> valueText, T initial) {
            this.values = values;
            this.valueText = valueText;
            this.initial = initial;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, values, valueText, initial, onValueChange);
        }
    }
}
