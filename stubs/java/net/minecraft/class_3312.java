// Stands in for Minecraft's user cache: the profile of each player seen, kept in usercache.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class class_3312 {
    private static final Gson GSON = new Gson();
    private final Path file;
    private final Map<UUID, String> names = new HashMap<>();

    public class_3312(Path file) {
        this.file = file;
        try {
            if (Files.exists(file)) {
                // The file is read and written as one JSON object from UUID to name, unlike the
                // game's usercache.json, which is an array of entries that each hold a name, a
                // UUID and an expiry date.
                names.putAll(GSON.fromJson(Files.readString(file), new TypeToken<Map<UUID, String>>() {}.getType()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void add(GameProfile profile) {
        names.put(profile.getId(), profile.getName());
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(names));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Optional<GameProfile> method_14512(UUID uuid) {
        return Optional.ofNullable(names.get(uuid)).map(name -> new GameProfile(uuid, name));
    }
}
