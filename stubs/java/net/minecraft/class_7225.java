// Stands in for Minecraft's registry lookups, which saved states are handed; the host hands null.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
