/*
 * Writes a partial config file and checks that DexRewardsConfig.load keeps the given values,
 * replaces out-of-range intervals and fills in every missing key.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import diax.apsdex.dexrewards.config.DexRewardsConfig;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class DexRewardsConfigTest {
    @Test
    void loadKeepsTheGivenKeysAndFillsInTheRest() throws Exception {
        TestGame.start();
        Files.writeString(TestGame.CONFIG_FILE, """
                {"titleText": "Mine", "rewardIntervalPercent": 0, "pokedexRewards": {"10": ["say ten"]},
                 "trackedGroups": [{"name": "Pair", "rewardIntervalPercent": 150, "pokemon": ["cobblemon:bulbasaur"]}]}
                """);
        DexRewardsConfig config = DexRewardsConfig.load();

        assertEquals("Mine", config.titleText);
        assertEquals("#FFFFFF", config.titleColor);
        // An interval of 0 is replaced by the default 5, as is the group's 150 below.
        assertEquals(5, config.rewardIntervalPercent);
        assertEquals(List.of("say ten"), config.pokedexRewards.get(10));
        // At 5% steps there are 100 / 5 = 20 tiers; tier 10 keeps its given command, and the other
        // 19 are filled in.
        assertEquals(20, config.pokedexRewards.size());
        assertEquals(20, config.shinyDexRewards.size());
        DexRewardsConfig.TrackedGroup pair = config.trackedGroups.get(0);
        assertEquals(5, pair.rewardIntervalPercent);
        assertEquals("#00FFFF", pair.color);
        assertEquals(20, pair.rewards.size());
    }
}
