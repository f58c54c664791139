/*
 * Registers the client receiver for progress sync payloads and handles each one inside
 * context.client().execute. An already open DexRewardsScreen gets its data replaced in place.
 * Otherwise a new screen opens only when the payload's openMenu flag is true, so other syncs are
 * dropped while no such screen is showing.
 */
package diax.apsdex.dexrewards.client;

import diax.apsdex.dexrewards.network.ProgressSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DexRewardsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(ProgressSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_310 client = class_310.method_1551();
                class_437 currentScreen = client.field_1755;
                if (currentScreen instanceof DexRewardsScreen dexScreen) {
                    dexScreen.updateData(payload);
                } else if (payload.openMenu()) {
                    client.method_1507(new DexRewardsScreen(payload));
                }
            });
        });
    }
}
