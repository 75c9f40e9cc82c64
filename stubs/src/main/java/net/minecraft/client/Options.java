// Stand-in for Minecraft's options (not served here): gamma and the registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Double> gamma;

    public Options(OptionInstance<Double> gamma) {
        this.gamma = gamma;
    }

    public OptionInstance<Double> gamma() {
        return gamma;
    }
}
