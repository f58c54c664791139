// Stands in for Cobblemon's species, known by its identifier.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_2960;

public class Species {
    private final class_2960 identifier;

    public Species(class_2960 identifier) {
        this.identifier = identifier;
    }

    public class_2960 getResourceIdentifier() {
        return identifier;
    }
}
