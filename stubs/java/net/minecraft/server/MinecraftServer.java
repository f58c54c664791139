// Stands in for Minecraft's server: a world folder in the game directory, its players, commands and overworld.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324();
    private final class_3312 userCache;
    private final class_2170 commandManager = new class_2170();
    private final class_3218 overworld;

    public MinecraftServer(Path gameDir) {
        worldDir = gameDir.resolve("world");
        userCache = new class_3312(gameDir.resolve("usercache.json"));
        overworld = new class_3218(new class_26(worldDir.resolve("data")));
    }

    /**
     * The server runs on the host's one thread, so a task runs at once.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.relativePath()).normalize();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3312 method_3793() {
        return userCache;
    }

    /**
     * The console's source, at permission level 4.
     */
    public class_2168 method_3739() {
        return new class_2168(this, null, "Server", 4, false);
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }
}
