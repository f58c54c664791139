package diax.apsdex.dexrewards;

import diax.apsdex.dexrewards.config.DexRewardsConfig;
import diax.apsdex.dexrewards.network.ProgressSyncPayload;

import host.ExampleHost;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Plays the mod's host through the example host, in target/game. Each test class is one launch
 * of the game, so it starts with no config.
 */
final class TestGame {
    static final Path DIR = Path.of("target", "game");
    static final Path CONFIG_FILE = DIR.resolve("config/dexrewards/config.json");

    private static ExampleHost current;

    static {
        delete(DIR);
    }

    /**
     * Stops the server an earlier test started, then starts one over a new world; the mod loads
     * with the first. The config is back to its defaults.
     */
    static ExampleHost start() throws Exception {
        if (current != null) current.stop();
        delete(DIR.resolve("world"));
        delete(DIR.resolve("usercache.json"));
        current = ExampleHost.start(DIR);
        DexRewards.CONFIG = new DexRewardsConfig();
        return current;
    }

    /**
     * Handles the lines and gives back what they printed.
     */
    static String run(ExampleHost host, String... lines) throws IOException {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                host.handle(line);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static long count(String printed, String part) {
        return printed.lines().filter(line -> line.contains(part)).count();
    }

    /**
     * The last payload the local client got while the last line ran.
     */
    static ProgressSyncPayload lastPayload() {
        List<ClientPlayNetworking.Delivery> delivered = ClientPlayNetworking.DELIVERED;
        return (ProgressSyncPayload) delivered.get(delivered.size() - 1).payload();
    }

    static BufferedImage screen() throws IOException {
        return ImageIO.read(DIR.resolve("screen.png").toFile());
    }

    /**
     * How many pixels of row y, from x on for width pixels, are of the colour.
     */
    static int filled(BufferedImage image, int x, int y, int width, int argb) {
        int count = 0;
        for (int i = x; i < x + width; i++) {
            if (image.getRGB(i, y) == argb) count++;
        }
        return count;
    }

    private static void delete(Path path) {
        if (!Files.exists(path)) return;
        try (Stream<Path> paths = Files.walk(path)) {
            for (Path p : paths.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
