// Stands in for Fabric API's sending of payloads from the server to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ServerPlayNetworking {
    /**
     * Encodes the payload with the codec registered for its id; the bytes go to the player's
     * client.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playS2C().codec(payload.method_56479()).encode(buf, payload);
        ClientPlayNetworking.receive(player, payload.method_56479(), buf.toByteArray());
    }
}
