// Stands in for Cobblemon's event priorities; only the normal one is used.
package com.cobblemon.mod.common.api;

public enum Priority {
    NORMAL
}
