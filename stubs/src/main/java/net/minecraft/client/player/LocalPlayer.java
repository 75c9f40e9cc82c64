// Stand-in for Minecraft's local player (not served here): shows its messages on standard output
// and holds effects whose durations run down each tick.
package net.minecraft.client.player;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    /** The line above the hotbar. */
    public void sendOverlayMessage(Component message) {
        System.out.println("[overlay] " + message);
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    /** Puts the effect on, replacing one that has fewer ticks left. */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.getEffect());
        if (old != null && old.getDuration() >= instance.getDuration()) return false;
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public void tick() {
        effects.values().removeIf(e -> !e.tick());
    }
}
