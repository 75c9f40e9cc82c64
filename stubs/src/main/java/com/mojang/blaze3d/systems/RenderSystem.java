// Stand-in for Minecraft's render state (no renderer here): keeps the fog density of the frame.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static float fogDensity;

    private RenderSystem() {}

    public static void fogDensity(float density) {
        fogDensity = density;
    }

    public static float getFogDensity() {
        return fogDensity;
    }
}
