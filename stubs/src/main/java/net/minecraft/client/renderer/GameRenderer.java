// Stand-in for Minecraft's renderer (no renderer here): its fog pass thickens the fog with the
// camera in water.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;

public class GameRenderer {
    private final Minecraft minecraft;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setupFog(int fogType, float tickDelta) {
        Entity camera = minecraft.getCameraEntity();
        RenderSystem.fogDensity(camera != null && camera.isEyeInFluid(FluidTags.WATER) ? 0.1F : 0.01F);
    }
}
