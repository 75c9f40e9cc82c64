// Stand-in for NeoForge's physical side (not served here).
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
