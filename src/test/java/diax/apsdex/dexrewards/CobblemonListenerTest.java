/*
 * Drives two players through a capture, a starter choice and an evolution on a fresh world. It
 * then reads each player's progress back through ProgressManager to check that each event is
 * recorded for the right player.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import diax.apsdex.dexrewards.data.PlayerDexProgress;
import diax.apsdex.dexrewards.data.ProgressManager;

import host.ExampleHost;

import java.util.Set;

import org.junit.jupiter.api.Test;

class CobblemonListenerTest {
    @Test
    void captureStarterAndEvolutionRecordTheSpeciesForThePlayer() throws Exception {
        ExampleHost host = TestGame.start();
        TestGame.run(host, "join Ash", "join Brock", "catch Ash bulbasaur", "starter Ash squirtle shiny", "evolve Brock ivysaur");

        PlayerDexProgress ash = ProgressManager.get(host.player("Ash"));
        assertEquals(Set.of("cobblemon:bulbasaur", "cobblemon:squirtle"), ash.caughtSpecies);
        // Only the starter was marked shiny, so bulbasaur stays out of the shiny set.
        assertEquals(Set.of("cobblemon:squirtle"), ash.caughtShinySpecies);
        assertEquals(Set.of("cobblemon:bulbasaur", "cobblemon:squirtle"), ash.getGroupCaught("Kanto Starters"));
        assertEquals(Set.of("cobblemon:ivysaur"), ProgressManager.get(host.player("Brock")).caughtSpecies);
    }
}
