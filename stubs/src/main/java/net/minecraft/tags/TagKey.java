// Stand-in for Minecraft's tag key (not served here).
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey(Identifier location) {}
