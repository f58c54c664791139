// Stands in for Cobblemon's species registry: the species the host has loaded, none until it loads some.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.List;

public final class PokemonSpecies {
    private static final List<Species> IMPLEMENTED = new ArrayList<>();

    public static List<Species> getImplemented() {
        return List.copyOf(IMPLEMENTED);
    }

    /**
     * The host loads the species it knows, in place of any loaded before.
     */
    public static void load(List<Species> species) {
        IMPLEMENTED.clear();
        IMPLEMENTED.addAll(species);
    }
}
