// Stand-in for Minecraft's chat colours (Minecraft is not served here).
package net.minecraft;

public enum ChatFormatting { GREEN, GRAY, RED }
