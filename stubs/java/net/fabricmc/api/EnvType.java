// Stands in for Fabric Loader's sides; only the client is named here.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
