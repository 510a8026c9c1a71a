/* Stand-in for Fabric Loader's EnvType, not its code. */
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
