/*
 * Checks that starting the mod writes the default config file, and that its command, sync payload
 * and capture listener take effect in one short session.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.ExampleHost;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DexRewardsTest {
    @Test
    void startWritesTheDefaultConfigAndRegistersCommandsPayloadAndListeners() throws Exception {
        ExampleHost host = TestGame.start();
        JsonObject config = JsonParser.parseString(Files.readString(TestGame.CONFIG_FILE)).getAsJsonObject();
        assertEquals(5, config.get("rewardIntervalPercent").getAsInt());
        assertEquals("Kanto Starters", config.getAsJsonArray("trackedGroups").get(0).getAsJsonObject().get("name").getAsString());

        String printed = TestGame.run(host, "join Ash", "catch Ash bulbasaur", "/aps dex leaderboard");
        assertTrue(printed.contains("payload dexrewards:progress_sync to Ash"));
        // One catch of 20 species is 5%, and the catch only shows up if the listener ran.
        assertTrue(printed.contains("[Server] #1. Ash - 1 caught (5%)"));
    }
}
