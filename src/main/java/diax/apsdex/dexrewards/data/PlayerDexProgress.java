/*
 * Holds one player's caught species (normal, shiny and per group) and the reward tiers claimed for
 * each; ProgressManager saves it as JSON and ProgressState saves it as NBT.
 */
package diax.apsdex.dexrewards.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayerDexProgress {
    public final Set<String> caughtSpecies = new HashSet<>();
    public final Set<String> caughtShinySpecies = new HashSet<>();
    public final Map<String, Set<String>> caughtGroupSpecies = new HashMap<>();
    public final Set<Integer> claimedPokedexTiers = new HashSet<>();
    public final Set<Integer> claimedShinyDexTiers = new HashSet<>();
    public final Map<String, Set<Integer>> claimedGroupTiers = new HashMap<>();

    /**
     * Creates and stores an empty set on first lookup, so additions to the returned set persist
     * and even a plain read leaves the group key in the map.
     */
    public Set<String> getGroupCaught(String groupName) {
        return caughtGroupSpecies.computeIfAbsent(groupName, k -> new HashSet<>());
    }

    public Set<Integer> getGroupClaimedTiers(String groupName) {
        return claimedGroupTiers.computeIfAbsent(groupName, k -> new HashSet<>());
    }
}
