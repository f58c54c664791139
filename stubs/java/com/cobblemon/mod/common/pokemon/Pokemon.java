// Stands in for Cobblemon's Pokémon: its species, whether it is shiny, and its owner.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_1297;

public class Pokemon {
    private final Species species;
    private final boolean shiny;
    private final class_1297 owner;

    public Pokemon(Species species, boolean shiny, class_1297 owner) {
        this.species = species;
        this.shiny = shiny;
        this.owner = owner;
    }

    public Species getSpecies() {
        return species;
    }

    public boolean getShiny() {
        return shiny;
    }

    public class_1297 getOwnerPlayer() {
        return owner;
    }
}
