/*
 * Checks the progress sync sent to the local client. On join it carries the counts without opening
 * the menu, after a capture it redraws an open menu, and under a custom full dex its counts cover
 * only that list.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import diax.apsdex.dexrewards.network.ProgressSyncPayload;

import host.ExampleHost;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class DexRewardsNetworkingTest {
    private static final int GREEN = 0xFF00FF00;

    @Test
    void joiningSyncsWithoutOpeningTheMenuAndACaptureRefreshesTheOpenMenu() throws Exception {
        ExampleHost host = TestGame.start();
        TestGame.run(host, "join Ash");
        assertEquals(1, ClientPlayNetworking.DELIVERED.size());
        assertFalse(TestGame.lastPayload().openMenu());
        assertNull(class_310.method_1551().field_1755);

        TestGame.run(host, "Ash /aps pokedex");
        // Row 41 from x 63 is the 140 px Pokedex bar; with nothing caught, none of it is green.
        assertEquals(0, TestGame.filled(TestGame.screen(), 63, 41, 140, GREEN));
        TestGame.run(host, "catch Ash bulbasaur");
        // 1 of 20 species is 5%, and 5% of 140 px is 7 green pixels, drawn without reopening the
        // menu.
        assertEquals(7, TestGame.filled(TestGame.screen(), 63, 41, 140, GREEN));
    }

    @Test
    void underACustomFullDexTheSyncCountsOnlyItsList() throws Exception {
        ExampleHost host = TestGame.start();
        DexRewards.CONFIG.customFullDex = true;
        DexRewards.CONFIG.customFullDexPokemon = List.of("cobblemon:bulbasaur", "cobblemon:charmander", "cobblemon:squirtle");
        TestGame.run(host, "join Ash", "catch Ash bulbasaur", "catch Ash pidgey", "catch Ash rattata shiny");

        ProgressSyncPayload payload = TestGame.lastPayload();
        // Pidgey and the shiny rattata are outside the list, so only bulbasaur counts and the
        // shiny count stays 0.
        assertEquals(List.of(1, 3, 0, 3), List.of(payload.caughtCount(), payload.totalCount(),
                payload.shinyCaughtCount(), payload.shinyTotalCount()));
    }
}
