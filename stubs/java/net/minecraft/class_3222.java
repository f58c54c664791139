// Stands in for Minecraft's server-side player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1297 {
    private final MinecraftServer server;
    private final GameProfile profile;
    // Movement is not stood in: every player stands at the world's origin.
    private final class_243 position = new class_243(0, 0, 0);

    public class_3222(MinecraftServer server, GameProfile profile) {
        this.server = server;
        this.profile = profile;
    }

    public UUID method_5667() {
        return profile.getId();
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_243 method_19538() {
        return position;
    }

    public class_3218 method_51469() {
        return server.method_30002();
    }
}
