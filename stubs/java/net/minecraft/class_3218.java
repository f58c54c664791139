// Stands in for Minecraft's server world; only its saved-state manager is stood in.
package net.minecraft;

public class class_3218 {
    private final class_26 stateManager;

    public class_3218(class_26 stateManager) {
        this.stateManager = stateManager;
    }

    public class_26 method_17983() {
        return stateManager;
    }
}
