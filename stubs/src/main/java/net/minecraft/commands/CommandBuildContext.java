// Stand-in for Minecraft's registry view handed to command registration (not served here).
package net.minecraft.commands;

public class CommandBuildContext {}
