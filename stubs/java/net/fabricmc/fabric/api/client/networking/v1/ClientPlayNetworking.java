// Stands in for Fabric API's receiving of server payloads on the local client.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    /**
     * Every payload that reached the local client, with its player and the size of its bytes.
     */
    public static final List<Delivery> DELIVERED = new ArrayList<>();
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public record Delivery(class_8710 payload, String player, int bytes) {}

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id, handler);
    }

    /**
     * Bytes sent to a player reach the local client only when it plays that player. They are
     * decoded with the registered codec and handed to the receiver for the id.
     */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710.class_9154<?> id, byte[] bytes) {
        class_310 client = class_310.method_1551();
        if (client.player != player) return;
        class_8710 payload = PayloadTypeRegistry.playS2C().codec(id).decode(new class_9129(bytes));
        DELIVERED.add(new Delivery(payload, player.method_7334().getName(), bytes.length));
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(payload, () -> client);
        }
    }
}
