// An example host for the mod: loads it as Fabric Loader does, runs a server and the local client, and plays typed lines.
package host;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

public class ExampleHost {
    private static boolean modLoaded;

    private final Path gameDir;
    private final MinecraftServer server;

    /**
     * Reads lines from standard input until quit or its end; the game directory is the first
     * argument, run by default.
     */
    public static void main(String[] args) throws Exception {
        ExampleHost host = start(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            host.handle(line);
        }
        host.stop();
    }

    /**
     * Loads the mod once, as the game does, with gameDir as the game directory; then starts a
     * server there with the species the host knows.
     */
    public static ExampleHost start(Path gameDir) throws Exception {
        if (!modLoaded) {
            FabricLoader.getInstance().setGameDir(gameDir);
            JsonObject entrypoints;
            try (Reader reader = resource("/fabric.mod.json")) {
                entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            // Reads only the main and client lists and takes each entry as a plain class name.
            // Fabric Loader also accepts entries written as objects with an adapter, and it has a
            // server list; this host handles neither.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(name)).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
            modLoaded = true;
        }
        try (BufferedReader reader = resource("/host/species.txt")) {
            PokemonSpecies.load(reader.lines().map(name -> new Species(class_2960.method_60655("cobblemon", name))).toList());
        }
        return new ExampleHost(gameDir, new MinecraftServer(gameDir));
    }

    private ExampleHost(Path gameDir, MinecraftServer server) {
        this.gameDir = gameDir;
        this.server = server;
        class_310.method_1551().player = null;
        class_310.method_1551().method_1507(null);
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            // The two later arguments are null here, where Fabric passes the registry access and
            // the command environment.
            callback.register(server.method_3734().getDispatcher(), null, null);
        }
    }

    public MinecraftServer server() {
        return server;
    }

    /**
     * One action a line; then a line for each payload the local client got, and the open screen
     * rendered to screen.png.
     */
    public void handle(String line) throws IOException {
        ClientPlayNetworking.DELIVERED.clear();
        String[] words = line.trim().split("\\s+");
        if (line.isBlank()) {
            return;
        } else if (words[0].startsWith("/")) {
            server.method_3734().method_44252(server.method_3739(), line.trim());
        } else if (words.length > 1 && words[1].startsWith("/")) {
            class_3222 player = online(words[0]);
            if (player != null) {
                class_2168 source = new class_2168(server, player, words[0], 0, false);
                server.method_3734().method_44252(source, line.trim().substring(words[0].length()).trim());
            }
        } else if (words[0].equals("join") && words.length == 2) {
            join(words[1]);
        } else if (words[0].equals("leave") && words.length == 2) {
            class_3222 player = online(words[1]);
            if (player != null) leave(player);
        } else if (List.of("catch", "starter", "evolve").contains(words[0])
                && (words.length == 3 || words.length == 4 && words[3].equals("shiny"))) {
            acquire(words[0], words[1], words[2], words.length == 4);
        } else {
            System.out.println("Unknown action: " + line.trim());
        }
        for (ClientPlayNetworking.Delivery delivery : ClientPlayNetworking.DELIVERED) {
            System.out.println("payload " + delivery.payload().method_56479().id() + " to " + delivery.player()
                    + ": " + delivery.bytes() + " bytes");
        }
        class_437 screen = class_310.method_1551().field_1755;
        if (screen != null) {
            BufferedImage image = new BufferedImage(class_310.WIDTH, class_310.HEIGHT, BufferedImage.TYPE_INT_ARGB);
            screen.method_25394(new class_332(image), 0, 0, 0f);
            ImageIO.write(image, "png", gameDir.resolve("screen.png").toFile());
            System.out.println("screen " + screen.getClass().getSimpleName() + " rendered to " + gameDir.resolve("screen.png"));
        }
    }

    /**
     * Stops the server as the game does: each player still online leaves, then the world saves.
     */
    public void stop() {
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) {
            leave(player);
        }
        server.method_30002().method_17983().save();
    }

    /**
     * Joins with the offline-mode UUID of the name. The first player to join is the one the local
     * client plays.
     */
    private void join(String name) {
        if (player(name) != null) {
            System.out.println(name + " is online already");
            return;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server, new GameProfile(uuid, name));
        server.method_3760().method_14571().add(player);
        server.method_3793().add(player.method_7334());
        if (class_310.method_1551().player == null) {
            class_310.method_1551().player = player;
        }
        System.out.println(name + " joined (" + uuid + ")");
        for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners()) {
            // The packet sender is null here, where Fabric gives the listener a sender for the
            // joining player.
            listener.onPlayReady(new class_3244(player), null, server);
        }
    }

    /**
     * When the local client's player leaves, the client closes its screen and plays no one.
     */
    private void leave(class_3222 player) {
        for (ServerPlayConnectionEvents.Disconnect listener : ServerPlayConnectionEvents.DISCONNECT.listeners()) {
            listener.onPlayDisconnect(new class_3244(player), server);
        }
        server.method_3760().method_14571().remove(player);
        if (class_310.method_1551().player == player) {
            class_310.method_1551().player = null;
            class_310.method_1551().method_1507(null);
        }
        System.out.println(player.method_7334().getName() + " left");
    }

    /**
     * For evolve, a Pokémon the player owns has evolved into the species.
     */
    private void acquire(String action, String name, String speciesName, boolean shiny) {
        class_3222 player = online(name);
        if (player == null) return;
        Species species = PokemonSpecies.getImplemented().stream()
                .filter(s -> s.getResourceIdentifier().toString().equals("cobblemon:" + speciesName))
                .findFirst().orElse(null);
        if (species == null) {
            System.out.println("Unknown species: " + speciesName);
            return;
        }
        Pokemon pokemon = new Pokemon(species, shiny, player);
        System.out.println(name + " " + action + ": " + species.getResourceIdentifier() + (shiny ? " (shiny)" : ""));
        switch (action) {
            case "catch" -> CobblemonEvents.POKEMON_CAPTURED.post(new PokemonCapturedEvent(pokemon, player));
            case "starter" -> CobblemonEvents.STARTER_CHOSEN.post(new StarterChosenEvent(player, pokemon));
            default -> CobblemonEvents.EVOLUTION_COMPLETE.post(new EvolutionCompleteEvent(pokemon));
        }
    }

    private class_3222 online(String name) {
        class_3222 player = player(name);
        if (player == null) System.out.println("Unknown player: " + name);
        return player;
    }

    /**
     * The online player of that name, or null.
     */
    public class_3222 player(String name) {
        return server.method_3760().method_14571().stream()
                .filter(p -> p.method_7334().getName().equals(name)).findFirst().orElse(null);
    }

    private static BufferedReader resource(String path) {
        return new BufferedReader(new InputStreamReader(ExampleHost.class.getResourceAsStream(path), StandardCharsets.UTF_8));
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
