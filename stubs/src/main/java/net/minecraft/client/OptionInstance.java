// Stand-in for Minecraft's option value holder (not served here).
package net.minecraft.client;

public class OptionInstance<T> {
    protected T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
