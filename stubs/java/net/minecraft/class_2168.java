// Stands in for Minecraft's command source: who runs a command, at what permission level, and where its output goes.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final String name;
    private final int level;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_1297 entity, String name, int level, boolean silent) {
        this.server = server;
        this.entity = entity;
        this.name = name;
        this.level = level;
        this.silent = silent;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    /**
     * Messages and errors are printed marked with the source's name; a silent source prints none.
     */
    public void method_45068(class_2561 message) {
        if (!silent) System.out.println("[" + name + "] " + message.getString());
    }

    public void method_9213(class_2561 error) {
        if (!silent) System.out.println("[" + name + "] error: " + error.getString());
    }

    public class_2168 method_9232(class_1297 entity) {
        String entityName = entity instanceof class_3222 player ? player.method_7334().getName() : name;
        return new class_2168(server, entity, entityName, level, silent);
    }

    /**
     * No command here reads a position or a world, so neither is kept.
     */
    public class_2168 method_9208(class_243 position) {
        return this;
    }

    public class_2168 method_9227(class_3218 world) {
        return this;
    }

    public class_2168 method_9217() {
        return new class_2168(server, entity, name, level, true);
    }
}
