// Stand-in for Minecraft's effect registry (not served here).
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision");

    private MobEffects() {}
}
