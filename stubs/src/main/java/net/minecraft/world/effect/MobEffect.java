// Stand-in for Minecraft's mob effect (not served here).
package net.minecraft.world.effect;

public record MobEffect(String name) {}
