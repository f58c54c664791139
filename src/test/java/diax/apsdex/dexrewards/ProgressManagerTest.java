/*
 * Checks that a player's progress is written to a per-player JSON file in the world when they
 * leave, and is read back when they join a restarted server.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import diax.apsdex.dexrewards.data.PlayerDexProgress;
import diax.apsdex.dexrewards.data.ProgressManager;

import host.ExampleHost;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ProgressManagerTest {
    @Test
    void progressIsSavedWhenAPlayerLeavesAndReadBackWhenTheyReturn() throws Exception {
        ExampleHost host = TestGame.start();
        TestGame.run(host, "join Ash", "catch Ash bulbasaur shiny", "leave Ash");
        // This is the same offline UUID the host derives when Ash joins, so the file's name can be
        // found.
        UUID ash = UUID.nameUUIDFromBytes("OfflinePlayer:Ash".getBytes(StandardCharsets.UTF_8));
        Path file = TestGame.DIR.resolve("world/pokedex/apsdex/" + ash + ".json");
        assertTrue(Files.readString(file).contains("cobblemon:bulbasaur"));

        host.stop();
        // Started directly rather than through TestGame.start, so the world and its files are
        // kept.
        ExampleHost restarted = ExampleHost.start(TestGame.DIR);
        TestGame.run(restarted, "join Ash");
        PlayerDexProgress progress = ProgressManager.get(restarted.player("Ash"));
        assertEquals(Set.of("cobblemon:bulbasaur"), progress.caughtShinySpecies);
        assertTrue(progress.claimedPokedexTiers.contains(5));
    }
}
