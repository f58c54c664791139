/*
 * Fills one player's progress in the world's saved state and stops the host so the state is saved.
 * It then starts a new host on the same directory and checks that each field read back equals what
 * was put in.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import diax.apsdex.dexrewards.data.PlayerDexProgress;
import diax.apsdex.dexrewards.data.ProgressState;

import host.ExampleHost;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ProgressStateTest {
    @Test
    void aWorldsSavedStateKeepsEachPlayersProgressThroughASaveAndARead() throws Exception {
        ExampleHost host = TestGame.start();
        UUID uuid = UUID.randomUUID();
        // A random UUID that no player has, so only this state holds the entry.
        PlayerDexProgress saved = ProgressState.get(host.server().method_30002()).getOrCreate(uuid);
        saved.caughtSpecies.add("cobblemon:bulbasaur");
        saved.caughtShinySpecies.add("cobblemon:bulbasaur");
        saved.claimedPokedexTiers.add(5);
        saved.claimedShinyDexTiers.add(10);
        saved.getGroupCaught("Kanto Starters").add("cobblemon:bulbasaur");
        saved.getGroupClaimedTiers("Kanto Starters").add(30);
        // A group that is asked for but left empty, so the map comparisons below also cover that
        // case.
        saved.getGroupCaught("Birds");
        host.stop();

        // Reads the players map directly rather than through getOrCreate, so an entry that did not
        // survive gives null instead of fresh data.
        PlayerDexProgress read = ProgressState.get(ExampleHost.start(TestGame.DIR).server().method_30002()).players.get(uuid);
        assertEquals(saved.caughtSpecies, read.caughtSpecies);
        assertEquals(saved.caughtShinySpecies, read.caughtShinySpecies);
        assertEquals(saved.claimedPokedexTiers, read.claimedPokedexTiers);
        assertEquals(saved.claimedShinyDexTiers, read.claimedShinyDexTiers);
        assertEquals(saved.caughtGroupSpecies, read.caughtGroupSpecies);
        assertEquals(saved.claimedGroupTiers, read.claimedGroupTiers);
    }
}
