// Stands in for Fabric Loader's client entrypoint, which the host calls once on the client.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
