// Stand-in for Forge's environment (not served here): the side comes from -Dforge.dist=dedicated_server,
// else the client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = "dedicated_server".equals(System.getProperty("forge.dist")) ? Dist.DEDICATED_SERVER : Dist.CLIENT;

    private FMLEnvironment() {}
}
