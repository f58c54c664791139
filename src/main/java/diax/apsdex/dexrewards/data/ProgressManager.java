/*
 * Keeps each player's dex progress in an in-memory cache keyed by UUID and stores it as one
 * pretty-printed JSON file per player under pokedex/apsdex in the server's save directory. get
 * loads a player's file on first access and caches the result. save writes the cached copy back,
 * and unload saves and then drops it, so unload must come after the last change. The leaderboard
 * first writes online players to disk, then reads every JSON file, preferring cached copies, and
 * ranks players by caught count. Caught counts and the dex total both follow the optional custom
 * full-dex list in the config.
 */
package diax.apsdex.dexrewards.data;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.authlib.GameProfile;

import diax.apsdex.dexrewards.DexRewards;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class ProgressManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * One leaderboard row; percent is caught over the dex total, rounded down by percentOf.
     */
    public record LeaderboardEntry(String name, UUID uuid, int caught, int percent) {}

    /**
     * Cache of loaded progress: get adds entries and unload removes them, and save(player) writes
     * only what is held here.
     */
    private static final Map<UUID, PlayerDexProgress> PLAYER_DATA = new ConcurrentHashMap<>();

    /**
     * Uses a relative world folder when no server is given, and creates the folder tree if it is
     * missing so that later reads, writes and listings find it.
     */
    private static Path getSaveDirectory(MinecraftServer server) {
        Path dir;
        if (server != null) {
            dir = server.method_27050(class_5218.field_24188).resolve("pokedex").resolve("apsdex");
        } else {
            dir = Path.of("world").resolve("pokedex").resolve("apsdex");
        }
        File folder = dir.toFile();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return dir;
    }

    public static PlayerDexProgress get(class_3222 player) {
        // The file is read only once per UUID; later calls return the same mutable object, which
        // callers change in place.
        return PLAYER_DATA.computeIfAbsent(player.method_5667(), k -> load(player));
    }

    public static PlayerDexProgress load(class_3222 player) {
        return load(player.method_5667(), player.method_5682());
    }

    /**
     * Returns a fresh empty progress when the file is missing, when it is empty (Gson then returns
     * null) or when reading fails with an IOException, which is logged rather than thrown.
     */
    public static PlayerDexProgress load(UUID playerUuid, MinecraftServer server) {
        File file = getSaveDirectory(server).resolve(playerUuid.toString() + ".json").toFile();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                PlayerDexProgress progress = GSON.fromJson(reader, PlayerDexProgress.class);
                if (progress != null) return progress;
            } catch (IOException e) {
                DexRewards.LOGGER.error("Failed to load DexRewards data for player UUID: {}", playerUuid, e);
            }
        }
        return new PlayerDexProgress();
    }

    public static void save(class_3222 player) {
        // Only cached progress is written, so a player never loaded through get, or one with no
        // server, is skipped and no empty file is created.
        PlayerDexProgress progress = PLAYER_DATA.get(player.method_5667());
        if (progress != null && player.method_5682() != null) {
            save(player.method_5667(), player.method_5682(), progress);
        }
    }

    /**
     * Replaces any existing file for this UUID with the whole serialized object; an IOException is
     * logged, not thrown.
     */
    public static void save(UUID playerUuid, MinecraftServer server, PlayerDexProgress progress) {
        File file = getSaveDirectory(server).resolve(playerUuid.toString() + ".json").toFile();
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(progress, writer);
        } catch (IOException e) {
            DexRewards.LOGGER.error("Failed to save DexRewards data for player UUID: {}", playerUuid, e);
        }
    }

    public static void unload(class_3222 player) {
        // Saving must come before removal: once the entry is gone, save(player) finds nothing and
        // the changes would not reach disk.
        save(player);
        PLAYER_DATA.remove(player.method_5667());
    }

    public static List<LeaderboardEntry> getLeaderboard(MinecraftServer server, int limit) {
        // Save online players first so their latest progress is saved
        for (class_3222 onlinePlayer : server.method_3760().method_14571()) {
            save(onlinePlayer);
        }

        List<LeaderboardEntry> entries = new ArrayList<>();
        File folder = getSaveDirectory(server).toFile();
        // listFiles gives null when the folder cannot be listed, which the null check below
        // handles.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));

        // Computed once so every row is measured against the same denominator.
        int totalSpecies = getTotalSpeciesCount();

        if (files != null) {
            for (File file : files) {
                String filename = file.getName();
                // A name that is not a valid UUID makes fromString throw, and the catch around
                // this block skips that file.
                String uuidString = filename.replace(".json", "");
                // Any exception in this block, from parsing the name or reading the JSON, drops
                // only this file from the board.
                try {
                    UUID uuid = UUID.fromString(uuidString);
                    
                    // Get progress from cache or read from disk
                    PlayerDexProgress progress;
                    // Loaded players use their cached object, which the loop above has just saved,
                    // instead of rereading the file.
                    if (PLAYER_DATA.containsKey(uuid)) {
                        progress = PLAYER_DATA.get(uuid);
                    } else {
                        try (FileReader reader = new FileReader(file)) {
                            progress = GSON.fromJson(reader, PlayerDexProgress.class);
                        }
                    }

                    if (progress != null) {
                        int caught = getValidCaughtCount(progress);
                        int percent = percentOf(caught, totalSpecies);
                        
                        // The name comes from the online player first, then from a GameProfile
                        // lookup by UUID; a player found in neither shows as "Unknown".
                        String name = "Unknown";
                        class_3222 onlinePlayer = server.method_3760().method_14602(uuid);
                        if (onlinePlayer != null) {
                            name = onlinePlayer.method_7334().getName();
                        } else {
                            Optional<GameProfile> profile = server.method_3793().method_14512(uuid);
                            if (profile.isPresent()) {
                                name = profile.get().getName();
                            }
                        }
                        entries.add(new LeaderboardEntry(name, uuid, caught, percent));
                    }
                } catch (Exception ignored) {}
            }
        }

        // Highest caught count first; because the sort is stable, ties keep the order listFiles
        // returned.
        entries.sort(Comparator.comparingInt(LeaderboardEntry::caught).reversed());
        // subList returns a view of the first limit entries; for example, limit 3 with 5 entries
        // gives rows 0 to 2. The limit must not be negative, or subList throws.
        if (entries.size() > limit) {
            return entries.subList(0, limit);
        }
        return entries;
    }

    public static int getTotalSpeciesCount() {
        // When customFullDex is on and the list exists, its size is the dex total; otherwise the
        // size of the implemented species registry is used.
        if (DexRewards.CONFIG.customFullDex && DexRewards.CONFIG.customFullDexPokemon != null) {
            return DexRewards.CONFIG.customFullDexPokemon.size();
        }
        try {
            return PokemonSpecies.getImplemented().size();
        } catch (Exception e) {
            return 1025; // default full dex count
        }
    }

    /**
     * With a custom dex, only caught species named in the list count; for example, caught {a,b,c}
     * against list {a,c,d} gives 2.
     */
    public static int getValidCaughtCount(PlayerDexProgress progress) {
        if (DexRewards.CONFIG.customFullDex && DexRewards.CONFIG.customFullDexPokemon != null) {
            return (int) progress.caughtSpecies.stream()
                .filter(DexRewards.CONFIG.customFullDexPokemon::contains)
                .count();
        }
        return progress.caughtSpecies.size();
    }

    /**
     * Applies the same custom-dex filter to shiny catches.
     */
    public static int getValidShinyCaughtCount(PlayerDexProgress progress) {
        if (DexRewards.CONFIG.customFullDex && DexRewards.CONFIG.customFullDexPokemon != null) {
            return (int) progress.caughtShinySpecies.stream()
                .filter(DexRewards.CONFIG.customFullDexPokemon::contains)
                .count();
        }
        return progress.caughtShinySpecies.size();
    }

    /**
     * Rounds down, so 1024 of 1025 gives 99 and only a full dex shows 100; a total of zero or less
     * returns 0 instead of dividing by zero.
     */
    public static int percentOf(int caught, int total) {
        if (total <= 0) return 0;
        return (int) Math.floor(caught * 100.0 / total);
    }

    public static void markDirty(class_3218 world) {
        // No-op since state is saved per-player
    }
}
