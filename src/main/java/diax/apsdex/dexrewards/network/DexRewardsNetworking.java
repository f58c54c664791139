/*
 * Pushes a player's dex progress to the client as one ProgressSyncPayload. registerCommon must
 * register the payload type before any send. sendProgressSync loads the player's progress and
 * species total, then syncProgress counts each configured tracked group and sends the counts with
 * the configured title text and colour. The openMenu flag travels with the data, so the client can
 * open its menu with the same packet.
 */
package diax.apsdex.dexrewards.network;

import diax.apsdex.dexrewards.DexRewards;
import diax.apsdex.dexrewards.config.DexRewardsConfig;
import diax.apsdex.dexrewards.data.PlayerDexProgress;
import diax.apsdex.dexrewards.data.ProgressManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class DexRewardsNetworking {

    public static void registerCommon() {
        // Registers the play payload type from server to client under ProgressSyncPayload.ID, so
        // CODEC can serialise it.
        PayloadTypeRegistry.playS2C().register(ProgressSyncPayload.ID, ProgressSyncPayload.CODEC);
    }

    // No openMenu — safe to send any time.
    public static void sendProgressSync(class_3222 player) {
        sendProgressSync(player, false);
    }

    // openMenu = true: client opens menu with fresh data in one shot.
    public static void sendProgressSync(class_3222 player, boolean openMenu) {
        PlayerDexProgress progress = ProgressManager.get(player);
        int totalDex = ProgressManager.getTotalSpeciesCount();
        // The species count is passed as both totals, so the shiny dex is measured against the
        // full species list.
        syncProgress(player, progress, totalDex, totalDex, openMenu);
    }

    public static void syncProgress(class_3222 player, PlayerDexProgress progress,
                                    int totalDex, int shinyTotal, boolean openMenu) {
        List<ProgressSyncPayload.GroupProgress> groups = new ArrayList<>();
        // A null trackedGroups config sends an empty group list rather than failing.
        if (DexRewards.CONFIG.trackedGroups != null) {
            for (DexRewardsConfig.TrackedGroup group : DexRewards.CONFIG.trackedGroups) {
                // A group with a null pokemon list is left out of the payload entirely, not sent
                // as 0 of 0.
                if (group.pokemon == null) continue;
                // Counts entries of the group's list found in caughtSpecies, so a species listed
                // twice counts twice here and twice in the size-based total.
                int groupCaught = (int) group.pokemon.stream()
                        .filter(progress.caughtSpecies::contains)
                        .count();
                groups.add(new ProgressSyncPayload.GroupProgress(
                        group.name, groupCaught, group.pokemon.size(), group.color));
            }
        }

        // The top-level caught counts come from the getValid counters, not the raw set sizes, so
        // they can differ from what the group counts see.
        ProgressSyncPayload payload = new ProgressSyncPayload(
                DexRewards.CONFIG.titleText, DexRewards.CONFIG.titleColor,
                ProgressManager.getValidCaughtCount(progress), totalDex,
                ProgressManager.getValidShinyCaughtCount(progress), shinyTotal,
                groups, openMenu
        );

        ServerPlayNetworking.send(player, payload);
    }
}
