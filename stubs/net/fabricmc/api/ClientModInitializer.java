/* Stand-in for Fabric Loader's ClientModInitializer, not its code: what the mod implements. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
