// Stand-in for Fabric Loader's API (not the real loader).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
