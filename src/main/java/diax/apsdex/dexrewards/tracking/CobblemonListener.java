/*
 * Hooks Cobblemon events to record species a player acquires. Captures, starter choices and
 * completed evolutions all go through handlePokemonAcquired. The evolution path finds the player
 * through the Pokémon's owner. Each acquisition adds the species to the caught set, the shiny set
 * if shiny, and any tracked groups listing it. It then runs reward evaluation before sending a
 * fresh progress sync, so the sync reflects newly claimed tiers.
 */
package diax.apsdex.dexrewards.tracking;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;

import diax.apsdex.dexrewards.DexRewards;
import diax.apsdex.dexrewards.config.DexRewardsConfig;
import diax.apsdex.dexrewards.data.PlayerDexProgress;
import diax.apsdex.dexrewards.data.ProgressManager;
import diax.apsdex.dexrewards.network.DexRewardsNetworking;
import diax.apsdex.dexrewards.reward.RewardManager;

import kotlin.Unit;

import net.minecraft.class_3222;

public class CobblemonListener {

    public static void register() {
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL, (PokemonCapturedEvent event) -> {
            // Events whose player does not match the server player type, or that carry no Pokémon,
            // are ignored.
            if (event.getPlayer() instanceof class_3222 player && event.getPokemon() != null) {
                handlePokemonAcquired(player, event.getPokemon());
            }
            // Cobblemon subscribers return a Kotlin Unit, so each lambda ends with Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        CobblemonEvents.STARTER_CHOSEN.subscribe(Priority.NORMAL, (StarterChosenEvent event) -> {
            if (event.getPlayer() instanceof class_3222 player && event.getPokemon() != null) {
                handlePokemonAcquired(player, event.getPokemon());
            }
            return Unit.INSTANCE;
        });

        CobblemonEvents.EVOLUTION_COMPLETE.subscribe(Priority.NORMAL, (EvolutionCompleteEvent event) -> {
            Pokemon pkmn = event.getPokemon();
            if (pkmn == null) return Unit.INSTANCE;
            // Evolution events carry no player, so the owner is looked up. Unowned Pokémon are not
            // counted.
            var owner = pkmn.getOwnerPlayer();
            if (owner instanceof class_3222 player) {
                handlePokemonAcquired(player, pkmn);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * This runs in full on every event, even for a species already recorded, so rewards are
     * evaluated and a sync is sent each time.
     */
    private static void handlePokemonAcquired(class_3222 player, Pokemon pokemon) {
        String speciesId = resolveSpeciesId(pokemon);
        if (speciesId == null) return;

        PlayerDexProgress progress = ProgressManager.get(player);
        progress.caughtSpecies.add(speciesId);

        if (pokemon.getShiny()) {
            progress.caughtShinySpecies.add(speciesId);
        }

        // Update tracked group progress (independent of main pokedex filters)
        if (DexRewards.CONFIG.trackedGroups != null) {
            for (DexRewardsConfig.TrackedGroup group : DexRewards.CONFIG.trackedGroups) {
                // Group matching is an exact string comparison against the resolved identifier, so
                // group lists must use the same form.
                if (group.pokemon != null && group.pokemon.contains(speciesId)) {
                    progress.getGroupCaught(group.name).add(speciesId);
                }
            }
        }

        RewardManager.evaluate(player);
        DexRewardsNetworking.sendProgressSync(player);
    }

    private static String resolveSpeciesId(Pokemon pokemon) {
        if (pokemon == null || pokemon.getSpecies() == null) return null;

        // The identifier's string form is namespace:path, which is also the form compared against
        // group lists and caught sets.
        return pokemon.getSpecies().getResourceIdentifier().toString();
    }
}
