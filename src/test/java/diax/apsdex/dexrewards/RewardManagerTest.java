/*
 * Checks reward tiers as captures cross them. Commands run once for each reached tier, with
 * %player%, %category% and %percent% filled in; a custom full dex counts only its list; and a
 * group steps its tiers by its own interval.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import diax.apsdex.dexrewards.config.DexRewardsConfig;

import host.ExampleHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RewardManagerTest {
    private static final List<String> GIVE = List.of("give %player% %category% %percent%");

    @Test
    void aReachedTierRunsItsCommandsOnceWithPlaceholdersFilledIn() throws Exception {
        ExampleHost host = TestGame.start();
        DexRewards.CONFIG.pokedexRewards.put(5, GIVE);
        DexRewards.CONFIG.shinyDexRewards.put(5, GIVE);
        DexRewards.CONFIG.trackedGroups.get(0).rewards.put(30, GIVE);

        // One shiny bulbasaur is 1/20 = 5% of the Pokedex and of the shiny dex, and 1/3 of Kanto
        // Starters, so that group reaches its 30% tier.
        String printed = TestGame.run(host, "join Ash", "catch Ash bulbasaur shiny");
        assertTrue(printed.contains("run: /give Ash Pokedex 5\n"));
        assertTrue(printed.contains("run: /give Ash Shiny Pokedex 5\n"));
        assertTrue(printed.contains("run: /give Ash Kanto Starters 30\n"));
        // The group's 5% to 25% tiers keep their default announcements.
        assertEquals(8, TestGame.count(printed, "run: /"));
        // A repeat catch adds no species and reaches no new tier.
        assertEquals(0, TestGame.count(TestGame.run(host, "catch Ash bulbasaur shiny"), "run: /"));
    }

    @Test
    void aCustomFullDexCountsOnlyItsList() throws Exception {
        ExampleHost host = TestGame.start();
        DexRewards.CONFIG.customFullDex = true;
        DexRewards.CONFIG.customFullDexPokemon = List.of("cobblemon:bulbasaur", "cobblemon:charmander");
        DexRewards.CONFIG.trackedGroups = List.of();

        // Pidgey is not in the list, so no tier is reached.
        assertEquals(0, TestGame.count(TestGame.run(host, "join Ash", "catch Ash pidgey"), "run: /"));
        String printed = TestGame.run(host, "catch Ash bulbasaur");
        // 1 of 2 is 50%, which passes the ten tiers 5, 10, up to 50, each announced with one
        // tellraw.
        assertEquals(10, TestGame.count(printed, "run: /tellraw Ash"));
        assertTrue(printed.contains("Pokedex milestone reached: 50%!"));
    }

    @Test
    void aGroupsTiersStepByItsOwnInterval() throws Exception {
        ExampleHost host = TestGame.start();
        DexRewards.CONFIG.rewardIntervalPercent = 10;
        DexRewards.CONFIG.pokedexRewards = new HashMap<>();
        List<String> four = List.of("cobblemon:bulbasaur", "cobblemon:charmander", "cobblemon:squirtle", "cobblemon:pidgey");
        DexRewards.CONFIG.trackedGroups = List.of(new DexRewardsConfig.TrackedGroup("Four", 25, four,
                Map.of(25, List.of("say %category% %percent%"), 75, List.of("say %category% %percent%"))));

        // 1 of 4 is 25%. Under the global 10% interval there would be no 25 tier, so the tier
        // comes from the group's own interval.
        assertTrue(TestGame.run(host, "join Ash", "catch Ash bulbasaur").contains("run: /say Four 25\n"));
        assertTrue(TestGame.run(host, "catch Ash charmander", "catch Ash squirtle").contains("run: /say Four 75\n"));
    }
}
