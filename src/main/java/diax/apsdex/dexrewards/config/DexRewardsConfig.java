/*
 * Holds the settings as a Gson-mapped object kept pretty-printed in dexrewards/config.json under
 * the Fabric config directory. load reads the file, and normalize repairs null or out-of-range
 * values and completes every reward table. If the file is missing or reads as null, fresh defaults
 * are saved and returned. Reward tables map a completion percent to a list of command strings,
 * with an entry at each multiple of the table's interval up to 100.
 */
package diax.apsdex.dexrewards.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.api.FabricLoader;

public class DexRewardsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir().resolve("dexrewards");
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("config.json");

    public String titleText = "Dex Rewards";
    public String titleColor = "#FFFFFF";

    public boolean customFullDex = false;
    public List<String> customFullDexPokemon = new ArrayList<>();

    /**
     * The valid range is 1 to 100; normalize resets anything else to 5, and groups with invalid
     * intervals take this value.
     */
    public int rewardIntervalPercent = 5;

    public List<TrackedGroup> trackedGroups = defaultGroups();
    public Map<Integer, List<String>> pokedexRewards = defaultRewardTable("Pokedex", 5);
    public Map<Integer, List<String>> shinyDexRewards = defaultRewardTable("Shiny Pokedex", 5);

    /**
     * Gson uses the empty constructor, so omitted fields stay null or 0 until normalize repairs
     * color, interval and rewards; name and pokemon are left as read.
     */
    public static class TrackedGroup {
        public String name;
        public int rewardIntervalPercent;
        public String color; // Hex color, e.g. "#FFFF00"
        public List<String> pokemon;
        public Map<Integer, List<String>> rewards;

        public TrackedGroup() {
        }

        public TrackedGroup(String name, int rewardIntervalPercent, String color, List<String> pokemon, Map<Integer, List<String>> rewards) {
            this.name = name;
            this.rewardIntervalPercent = rewardIntervalPercent;
            this.color = color;
            this.pokemon = pokemon;
            this.rewards = rewards;
        }

        public TrackedGroup(String name, int rewardIntervalPercent, List<String> pokemon, Map<Integer, List<String>> rewards) {
            this(name, rewardIntervalPercent, "#00FFFF", pokemon, rewards);
        }
    }

    private static List<TrackedGroup> defaultGroups() {
        List<TrackedGroup> groups = new ArrayList<>();
        List<String> kanto = new ArrayList<>();
        kanto.add("cobblemon:bulbasaur");
        kanto.add("cobblemon:charmander");
        kanto.add("cobblemon:squirtle");
        groups.add(new TrackedGroup("Kanto Starters", 5, "#00FFFF", kanto, defaultRewardTable("Kanto Starters", 5)));
        return groups;
    }

    /**
     * Adds one key per multiple of the step up to 100, in ascending order, each holding a single
     * tellraw command. Interval 5 gives keys 5 through 100, while interval 30 gives 30, 60 and 90
     * with no 100 key.
     */
    private static Map<Integer, List<String>> defaultRewardTable(String categoryLabel, int interval) {
        Map<Integer, List<String>> table = new LinkedHashMap<>();
        int step = interval > 0 ? interval : 5;
        for (int percent = step; percent <= 100; percent += step) {
            List<String> commands = new ArrayList<>();
            commands.add("tellraw %player% {\"text\":\"" + categoryLabel + " milestone reached: " + percent + "%!\",\"color\":\"gold\"}");
            table.put(percent, commands);
        }
        return table;
    }

    public static DexRewardsConfig load() {
        try {
            if (Files.exists(CONFIG_FILE)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                    // Absent JSON keys keep their field-initializer defaults because Gson builds
                    // the object through its no-argument constructor.
                    DexRewardsConfig loaded = GSON.fromJson(reader, DexRewardsConfig.class);
                    if (loaded != null) {
                        loaded.normalize();
                        return loaded;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the file is missing, reads as null, or throws IOException; saving the
        // defaults leaves a file to edit.
        DexRewardsConfig fresh = new DexRewardsConfig();
        fresh.save();
        return fresh;
    }

    private void normalize() {
        if (titleText == null) {
            titleText = "Dex Rewards";
        }
        if (titleColor == null) {
            titleColor = "#FFFFFF";
        }
        if (customFullDexPokemon == null) {
            customFullDexPokemon = new ArrayList<>();
        }
        // Fixed before the tables and groups below, which use it as their interval and as their
        // fallback.
        if (rewardIntervalPercent <= 0 || rewardIntervalPercent > 100) {
            rewardIntervalPercent = 5;
        }

        pokedexRewards = fillGaps(pokedexRewards, "Pokedex", rewardIntervalPercent);
        shinyDexRewards = fillGaps(shinyDexRewards, "Shiny Pokedex", rewardIntervalPercent);

        if (trackedGroups == null) {
            trackedGroups = defaultGroups();
        } else {
            for (TrackedGroup group : trackedGroups) {
                if (group.color == null || group.color.trim().isEmpty()) {
                    group.color = "#00FFFF";
                }
                if (group.rewardIntervalPercent <= 0 || group.rewardIntervalPercent > 100) {
                    group.rewardIntervalPercent = rewardIntervalPercent;
                }
                group.rewards = fillGaps(group.rewards, group.name, group.rewardIntervalPercent);
            }
        }
    }

    /**
     * Copies existing entries into a TreeMap, sorting keys ascending, then adds defaults only for
     * missing multiples; existing entries, even off-interval keys, stay as they are. Existing {10:
     * [...]} with interval 25 yields keys 10, 25, 50, 75 and 100.
     */
    private Map<Integer, List<String>> fillGaps(Map<Integer, List<String>> existing, String label, int interval) {
        Map<Integer, List<String>> merged = new TreeMap<>();
        if (existing != null) {
            merged.putAll(existing);
        }
        int step = interval > 0 ? interval : 5;
        for (int percent = step; percent <= 100; percent += step) {
            merged.computeIfAbsent(percent, p -> defaultRewardTable(label, step).getOrDefault(p, new ArrayList<>()));
        }
        return merged;
    }

    /**
     * Creates the directory if needed and overwrites the file. I/O errors are only printed, so
     * load still returns its in-memory defaults.
     */
    public void save() {
        try {
            Files.createDirectories(CONFIG_DIR);
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
