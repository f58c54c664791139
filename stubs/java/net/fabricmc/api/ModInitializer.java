// Stands in for Fabric Loader's main entrypoint, which the host calls once when it loads the mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
