// Stands in for Cobblemon's event of a player choosing a starter Pokémon.
package com.cobblemon.mod.common.api.events.starter;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1297;

public class StarterChosenEvent {
    private final class_1297 player;
    private final Pokemon pokemon;

    public StarterChosenEvent(class_1297 player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public class_1297 getPlayer() {
        return player;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}
