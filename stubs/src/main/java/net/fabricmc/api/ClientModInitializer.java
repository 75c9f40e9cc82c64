// Stand-in for Fabric Loader's client entrypoint (not served here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
