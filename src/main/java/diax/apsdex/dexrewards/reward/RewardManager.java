/*
 * Grants percentage-based rewards by running configured commands. evaluate checks three kinds of
 * progress in turn: the main dex, the shiny dex and each tracked group. It passes each one to
 * grantNewTiers, which works out every unclaimed tier reached so far. runRewardCommands then fills
 * placeholders into each command template and executes it as the player. Claimed tiers are stored
 * in the player's progress, and evaluate marks saved data dirty at the end so the claims persist.
 */
package diax.apsdex.dexrewards.reward;

import diax.apsdex.dexrewards.DexRewards;
import diax.apsdex.dexrewards.config.DexRewardsConfig;
import diax.apsdex.dexrewards.data.PlayerDexProgress;
import diax.apsdex.dexrewards.data.ProgressManager;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RewardManager {

    public static void evaluate(class_3222 player) {
        PlayerDexProgress progress = ProgressManager.get(player);
        // One interval is shared by the main and shiny dex, while each group passes its own
        // rewardIntervalPercent.
        int interval = DexRewards.CONFIG.rewardIntervalPercent;

        // Main pokedex
        grantNewTiers(player,
                ProgressManager.getValidCaughtCount(progress),
                ProgressManager.getTotalSpeciesCount(),
                interval,
                progress.claimedPokedexTiers,
                DexRewards.CONFIG.pokedexRewards,
                "Pokedex"
        );

        // Shiny dex
        grantNewTiers(player,
                ProgressManager.getValidShinyCaughtCount(progress),
                ProgressManager.getTotalSpeciesCount(),
                interval,
                progress.claimedShinyDexTiers,
                DexRewards.CONFIG.shinyDexRewards,
                "Shiny Pokedex"
        );

        // Tracked groups (not affected by main pokedex filters)
        if (DexRewards.CONFIG.trackedGroups != null) {
            for (DexRewardsConfig.TrackedGroup group : DexRewards.CONFIG.trackedGroups) {
                List<String> groupPool = group.pokemon;
                if (groupPool == null) continue;

                // Group progress is counted against caughtSpecies here, not against the per-group
                // caught set.
                int groupCaught = (int) groupPool.stream()
                        .filter(progress.caughtSpecies::contains)
                        .count();
                int groupTotal = groupPool.size();

                // Each group keeps its claimed tiers under its name, so two groups with the same
                // name share claims.
                grantNewTiers(player, groupCaught, groupTotal, group.rewardIntervalPercent,
                        progress.getGroupClaimedTiers(group.name),
                        group.rewards,
                        group.name
                );
            }
        }

        // This runs after every evaluation, even when no tier was granted.
        ProgressManager.markDirty(player.method_5682().method_30002());
    }

    private static void grantNewTiers(class_3222 player, int caught, int total,
                                      int interval, Set<Integer> claimedTiers,
                                      Map<Integer, List<String>> rewardTable, String categoryLabel) {
        // When there is no reward table or the total is zero, nothing is checked or marked
        // claimed.
        if (rewardTable == null || total <= 0) return;

        int currentPercent = ProgressManager.percentOf(caught, total);
        SortedSet<Integer> newTiers = new TreeSet<>();

        // Only multiples of the interval are tiers. With interval 10 and 35%, tiers 10, 20 and 30
        // are checked. With interval 25, a player at 100% reaches 25, 50, 75 and 100.
        for (int tier = interval; tier <= currentPercent; tier += interval) {
            if (!claimedTiers.contains(tier)) newTiers.add(tier);
        }

        // The sorted set grants lower tiers first when several are reached at once.
        for (int tier : newTiers) {
            // The tier is recorded as claimed before its commands run, and even when the table has
            // no entry for it, so it is never offered again.
            claimedTiers.add(tier);
            runRewardCommands(player, rewardTable.get(tier), categoryLabel, tier);
        }
    }

    private static void runRewardCommands(class_3222 player, List<String> commands,
                                           String categoryLabel, int tier) {
        if (commands == null || commands.isEmpty()) return;

        // With no server, the commands are skipped, but the tier has already been claimed.
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        // The command source is built from the server's default source and carries the player, the
        // player's position and the player's world.
        class_2168 source = server
                .method_3739()
                .method_9232(player)
                .method_9208(player.method_19538())
                .method_9227(player.method_51469())
                .method_9217();

        String playerName = player.method_7334().getName();
        for (String template : commands) {
            // Placeholders are plain text substitutions. For example, "say %player% hit %percent%%
            // of %category%" at tier 30 becomes "... hit 30% of Pokedex".
            String command = template
                    .replace("%player%", playerName)
                    .replace("%category%", categoryLabel)
                    .replace("%percent%", String.valueOf(tier));
            server.method_3734().method_44252(source, command);
        }

        DexRewards.LOGGER.info("Granted {} reward tier {}% to {}",
                categoryLabel, tier, playerName);
    }
}
