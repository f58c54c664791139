/*
 * Runs the /aps commands through the example host and checks what they print, open and change: the
 * pokedex screen and its synced counts, the caught-count leaderboard over online and saved
 * players, and config reload with its permission check and malformed-file handling. Each test
 * calls TestGame.start first, so it begins on an empty world with the default config.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import diax.apsdex.dexrewards.client.DexRewardsScreen;
import diax.apsdex.dexrewards.network.ProgressSyncPayload;

import host.ExampleHost;

import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class DexRewardsCommandTest {
    @Test
    void pokedexOpensTheScreenWithThePlayersCountsAndRefusesTheConsole() throws Exception {
        ExampleHost host = TestGame.start();
        TestGame.run(host, "join Ash", "catch Ash bulbasaur", "Ash /aps pokedex");
        assertInstanceOf(DexRewardsScreen.class, class_310.method_1551().field_1755);
        ProgressSyncPayload payload = TestGame.lastPayload();
        assertTrue(payload.openMenu());
        // One catch out of the 20 species the host loads.
        assertEquals(1, payload.caughtCount());
        assertEquals(20, payload.totalCount());

        // A line starting with a slash runs with the server's own source, which is not a player.
        assertTrue(TestGame.run(host, "/aps pokedex").contains("[Server] error: Only players can open the Dex Rewards menu."));
        // Run straight through the dispatcher, the refused command also gives 0 as its result.
        assertEquals(0, host.server().method_3734().getDispatcher().execute("aps pokedex", host.server().method_3739()));
    }

    @Test
    void leaderboardRanksOnlineAndOfflinePlayersByCaughtCountTenAtMost() throws Exception {
        ExampleHost host = TestGame.start();
        assertTrue(TestGame.run(host, "/aps dex leaderboard").contains("[Server] No players tracked yet."));

        TestGame.run(host, "join Ash", "catch Ash bulbasaur", "catch Ash charmander", "join Brock", "catch Brock pidgey", "leave Brock");
        for (int i = 0; i < 10; i++) {
            TestGame.run(host, "join Trainer" + i, "leave Trainer" + i);
        }
        // A player the user cache does not know is listed as Unknown.
        Files.writeString(TestGame.DIR.resolve("world/pokedex/apsdex/" + UUID.randomUUID() + ".json"),
                "{\"caughtSpecies\": [\"cobblemon:weedle\", \"cobblemon:kakuna\", \"cobblemon:beedrill\"]}");

        String printed = TestGame.run(host, "/aps dex leaderboard");
        // Percentages are of the 20 species: 3/20 is 15%, 2/20 is 10% and 1/20 is 5%, ranked by
        // count with the highest first.
        assertTrue(printed.contains("#1. Unknown - 3 caught (15%)\n"));
        assertTrue(printed.contains("#2. Ash - 2 caught (10%)\n"));
        assertTrue(printed.contains("#3. Brock - 1 caught (5%)\n"));
        // Ash, Brock, the written file and ten trainers give up to 13 candidates, so exactly ten
        // ranked lines shows the cap.
        assertEquals(10, TestGame.count(printed, " caught ("));
    }

    @Test
    void reloadNeedsLevelTwoAndKeepsThePreviousConfigWhenTheFileIsMalformed() throws Exception {
        ExampleHost host = TestGame.start();
        Files.writeString(TestGame.CONFIG_FILE, "{\"titleText\": \"My Dex\"}");
        // The host runs a player's commands at level 0, so the reload node is not usable and the
        // dispatcher reports it as unknown; the new file stays unread.
        assertTrue(TestGame.run(host, "join Ash", "Ash /aps reload").contains("[Ash] error: Unknown or incomplete command"));
        assertEquals("Dex Rewards", DexRewards.CONFIG.titleText);

        assertTrue(TestGame.run(host, "/aps reload").contains("[Server] [DexRewards] Configuration reloaded successfully."));
        assertEquals("My Dex", DexRewards.CONFIG.titleText);

        Files.writeString(TestGame.CONFIG_FILE, "{\"titleText\": ");
        String printed = TestGame.run(host, "/aps reload");
        // The truncated object fails to parse, and the config loaded before stays in use.
        assertTrue(printed.contains("[Server] error: [DexRewards] Failed to reload config"));
        assertFalse(printed.contains("successfully"));
        assertEquals("My Dex", DexRewards.CONFIG.titleText);
    }
}
