/*
 * Registers /aps with three branches: pokedex sends the calling player a progress sync with true,
 * and dex leaderboard prints ranked lines from ProgressManager.getLeaderboard. reload, gated by
 * source.method_9259(2), reloads the config into DexRewards.CONFIG. Handlers return 1 on success
 * and 0 after sending an error.
 */
package diax.apsdex.dexrewards.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import diax.apsdex.dexrewards.DexRewards;
import diax.apsdex.dexrewards.config.DexRewardsConfig;
import diax.apsdex.dexrewards.data.ProgressManager;
import diax.apsdex.dexrewards.network.DexRewardsNetworking;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class DexRewardsCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The requires check applies only to the reload branch; pokedex and dex leaderboard have
        // none here.
        dispatcher.register(
                class_2170.method_9247("aps")
                        .then(class_2170.method_9247("pokedex")
                                .executes(DexRewardsCommand::openMenu)
                        )
                        .then(class_2170.method_9247("dex")
                                .then(class_2170.method_9247("leaderboard")
                                        .executes(DexRewardsCommand::showLeaderboard)
                                )
                        )
                        .then(class_2170.method_9247("reload")
                                .requires(source -> source.method_9259(2))
                                .executes(DexRewardsCommand::reloadConfig)
                        )
        );
    }

    private static int openMenu(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        // Any other source gets an error message and result 0 instead of a sync.
        if (source.method_9228() instanceof class_3222 player) {
            DexRewardsNetworking.sendProgressSync(player, true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Only players can open the Dex Rewards menu."));
        return 0;
    }

    private static int showLeaderboard(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        MinecraftServer server = source.method_9211();
        // Printed ranks are the list position plus one, so the ordering comes entirely from
        // getLeaderboard.
        List<ProgressManager.LeaderboardEntry> leaderboard = ProgressManager.getLeaderboard(server, 10);

        source.method_45068(class_2561.method_43470("=== Pok\u00e9dex Leaderboard ===")
                .method_27695(class_124.field_1065, class_124.field_1067));

        // An empty list still counts as success and returns 1 after the notice.
        if (leaderboard.isEmpty()) {
            source.method_45068(class_2561.method_43470("No players tracked yet.").method_27692(class_124.field_1080));
            return 1;
        }

        for (int i = 0; i < leaderboard.size(); i++) {
            ProgressManager.LeaderboardEntry entry = leaderboard.get(i);
            // The third entry with name Player1, 412 caught and percent 40 prints "#3. Player1 -
            // 412 caught (40%)".
            String line = String.format(
                    "#%d. %s - %d caught (%d%%)",
                    i + 1,
                    entry.name(),
                    entry.caught(),
                    entry.percent()
            );
            source.method_45068(class_2561.method_43470(line).method_27692(class_124.field_1054));
        }
        return 1;
    }

    private static int reloadConfig(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        // Gson parse errors escape load, which only catches IOException, and land here. A bad file
        // therefore keeps the previous CONFIG and the sender sees the message. A missing file is
        // not an error, since load writes and returns defaults.
        try {
            DexRewards.CONFIG = DexRewardsConfig.load();
            source.method_45068(class_2561.method_43470("[DexRewards] Configuration reloaded successfully.")
                    .method_27692(class_124.field_1060));
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("[DexRewards] Failed to reload config: " + e.getMessage()));
            DexRewards.LOGGER.error("Error reloading config", e);
            return 0;
        }
    }
}
