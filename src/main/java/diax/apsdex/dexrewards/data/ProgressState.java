/*
 * Keeps every player's dex progress in a single saved-data object stored as NBT. get fetches it
 * through the overworld's manager using TYPE and ID; TYPE pairs the empty constructor with
 * readNbt, which rebuilds the map from saved data. method_75 writes each player as a compound
 * holding the uuid, the four plain sets and two maps keyed by group name, and readNbt reads back
 * the same keys.
 */
package diax.apsdex.dexrewards.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class ProgressState extends class_18 {
    public static final String ID = "dexrewards_progress";
    /**
     * Keyed by player UUID; readNbt fills it on load and getOrCreate adds to it at runtime.
     */
    public final Map<UUID, PlayerDexProgress> players = new HashMap<>();

    /**
     * The factory uses the no-argument constructor for a new state and readNbt for saved data; the
     * third slot is left null.
     */
    public static final class_18.class_8645<ProgressState> TYPE = new class_18.class_8645<>(
            ProgressState::new,
            ProgressState::readNbt,
            null
    );

    /**
     * Looks up the state under ID in the overworld's manager, which builds it with TYPE when
     * needed.
     */
    public static ProgressState get(class_3218 overworld) {
        class_26 manager = overworld.method_17983();
        return manager.method_17924(TYPE, ID);
    }

    /**
     * Creates and stores empty progress for an unknown UUID, so callers can change the result in
     * place.
     */
    public PlayerDexProgress getOrCreate(UUID playerUuid) {
        return players.computeIfAbsent(playerUuid, k -> new PlayerDexProgress());
    }

    /**
     * Writes each player as one compound in a list under "players"; each group map becomes a
     * nested compound keyed by group name that holds one list per group. Lists take the sets'
     * iteration order, so element order can differ between saves.
     */
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 playersList = new class_2499();
        for (Map.Entry<UUID, PlayerDexProgress> entry : players.entrySet()) {
            class_2487 playerNbt = new class_2487();
            // readNbt uses the UUID stored under "uuid" as the map key.
            playerNbt.method_25927("uuid", entry.getKey());

            PlayerDexProgress progress = entry.getValue();
            playerNbt.method_10566("caughtSpecies", stringSetToNbt(progress.caughtSpecies));
            playerNbt.method_10566("caughtShinySpecies", stringSetToNbt(progress.caughtShinySpecies));
            playerNbt.method_10566("claimedPokedexTiers", intSetToNbt(progress.claimedPokedexTiers));
            playerNbt.method_10566("claimedShinyDexTiers", intSetToNbt(progress.claimedShinyDexTiers));

            class_2487 groupsCaughtNbt = new class_2487();
            for (Map.Entry<String, Set<String>> gEntry : progress.caughtGroupSpecies.entrySet()) {
                groupsCaughtNbt.method_10566(gEntry.getKey(), stringSetToNbt(gEntry.getValue()));
            }
            playerNbt.method_10566("caughtGroupSpeciesMap", groupsCaughtNbt);

            class_2487 groupsClaimedNbt = new class_2487();
            for (Map.Entry<String, Set<Integer>> gEntry : progress.claimedGroupTiers.entrySet()) {
                groupsClaimedNbt.method_10566(gEntry.getKey(), intSetToNbt(gEntry.getValue()));
            }
            playerNbt.method_10566("claimedGroupTiersMap", groupsClaimedNbt);

            playersList.add(playerNbt);
        }
        nbt.method_10566("players", playersList);
        return nbt;
    }

    /**
     * Rebuilds the state from the "players" list using the same key names that method_75 writes.
     * Every string list is read with one type number and every int list with another, so a new
     * field of either kind should reuse the matching number.
     */
    private static ProgressState readNbt(class_2487 nbt, class_7225.class_7874 registries) {
        ProgressState state = new ProgressState();
        class_2499 playersList = nbt.method_10554("players", 10);
        for (int i = 0; i < playersList.size(); i++) {
            class_2487 playerNbt = playersList.method_10602(i);
            UUID uuid = playerNbt.method_25926("uuid");

            PlayerDexProgress progress = new PlayerDexProgress();
            progress.caughtSpecies.addAll(nbtToStringList(playerNbt.method_10554("caughtSpecies", 8)));
            progress.caughtShinySpecies.addAll(nbtToStringList(playerNbt.method_10554("caughtShinySpecies", 8)));
            progress.claimedPokedexTiers.addAll(nbtToIntList(playerNbt.method_10554("claimedPokedexTiers", 3)));
            progress.claimedShinyDexTiers.addAll(nbtToIntList(playerNbt.method_10554("claimedShinyDexTiers", 3)));

            // Each group map is read only if it is present, so data saved without one still loads
            // with empty groups.
            if (playerNbt.method_10573("caughtGroupSpeciesMap", 10)) {
                class_2487 groupsCaughtNbt = playerNbt.method_10562("caughtGroupSpeciesMap");
                for (String key : groupsCaughtNbt.method_10541()) {
                    // getGroupCaught creates the group's set, so a group saved with an empty list
                    // still comes back as a key.
                    progress.getGroupCaught(key).addAll(nbtToStringList(groupsCaughtNbt.method_10554(key, 8)));
                }
            }

            if (playerNbt.method_10573("claimedGroupTiersMap", 10)) {
                class_2487 groupsClaimedNbt = playerNbt.method_10562("claimedGroupTiersMap");
                for (String key : groupsClaimedNbt.method_10541()) {
                    progress.getGroupClaimedTiers(key).addAll(nbtToIntList(groupsClaimedNbt.method_10554(key, 3)));
                }
            }

            // If two entries share a UUID, put keeps the later one.
            state.players.put(uuid, progress);
        }
        return state;
    }

    /**
     * Each string becomes one list element, and any Iterable is accepted, so a set goes in
     * directly.
     */
    private static class_2499 stringSetToNbt(Iterable<String> values) {
        class_2499 list = new class_2499();
        for (String val : values) {
            list.add(class_2519.method_23256(val));
        }
        return list;
    }

    private static class_2499 intSetToNbt(Iterable<Integer> values) {
        class_2499 list = new class_2499();
        for (int val : values) {
            list.add(class_2497.method_23247(val));
        }
        return list;
    }

    /**
     * Callers add the list into a set, which drops duplicates.
     */
    private static List<String> nbtToStringList(class_2499 list) {
        List<String> result = new ArrayList<>();
        for (class_2520 elem : list) {
            result.add(elem.method_10714());
        }
        return result;
    }

    private static List<Integer> nbtToIntList(class_2499 list) {
        List<Integer> result = new ArrayList<>();
        for (class_2520 elem : list) {
            // The cast assumes each element is the int type that intSetToNbt writes; any other
            // element type throws ClassCastException.
            result.add(((class_2497) elem).method_10701());
        }
        return result;
    }
}
