// Stand-in for the Quilt loader (not served here): the config folder inside the game directory.
package org.quiltmc.loader.api;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public final class QuiltLoader {
    private QuiltLoader() {}

    public static Path getConfigDir() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config");
    }
}
