// Stands in for Cobblemon's event of a player capturing a Pokémon.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1297;

public class PokemonCapturedEvent {
    private final Pokemon pokemon;
    private final class_1297 player;

    public PokemonCapturedEvent(Pokemon pokemon, class_1297 player) {
        this.pokemon = pokemon;
        this.player = player;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public class_1297 getPlayer() {
        return player;
    }
}
