// Stand-in for Minecraft's entity (not served here): knows which fluid its eyes are in.
package net.minecraft.world.entity;

import net.minecraft.tags.TagKey;

public class Entity {
    private TagKey eyeFluid;

    public boolean isEyeInFluid(TagKey fluid) {
        return fluid.equals(eyeFluid);
    }

    /** The fluid at eye height, or null for air. */
    public void setEyeFluid(TagKey fluid) {
        this.eyeFluid = fluid;
    }
}
