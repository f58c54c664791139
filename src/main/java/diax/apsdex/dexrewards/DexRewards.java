/*
 * Sets up the mod at startup: loads the config into the shared CONFIG field, registers networking
 * and the Cobblemon listener, and adds the /aps command tree. It also hooks connections so each
 * join pushes a progress sync and each disconnect unloads that player's progress, both queued
 * through server.execute.
 */
package diax.apsdex.dexrewards;

import diax.apsdex.dexrewards.command.DexRewardsCommand;
import diax.apsdex.dexrewards.config.DexRewardsConfig;
import diax.apsdex.dexrewards.data.ProgressManager;
import diax.apsdex.dexrewards.network.DexRewardsNetworking;
import diax.apsdex.dexrewards.tracking.CobblemonListener;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DexRewards implements ModInitializer {
    public static final String MOD_ID = "dexrewards";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Starts as a default instance and is replaced both by onInitialize and by the reload command,
     * so code should read it fresh each time rather than keep a copy.
     */
    public static DexRewardsConfig CONFIG = new DexRewardsConfig();

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing DexRewards...");

        CONFIG = DexRewardsConfig.load();

        DexRewardsNetworking.registerCommon();
        CobblemonListener.register();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                DexRewardsCommand.register(dispatcher)
        );

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Passes false here, where the pokedex command passes true.
            server.execute(() -> DexRewardsNetworking.sendProgressSync(player, false));
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            server.execute(() -> ProgressManager.unload(player));
        });
    }
}
