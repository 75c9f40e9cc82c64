// Stand-in for Minecraft's input constants (Minecraft is not served here).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /** The key code of a mapping with no key. */
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {}

    public enum Type { KEYSYM }

    public record Key(int getValue) {}
}
