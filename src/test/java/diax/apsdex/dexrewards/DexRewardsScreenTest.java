/*
 * Opens the Dex Rewards screen after a few catches, with a red four-species group added. It then
 * reads pixels from the rendered screen.png to check the title and how far each bar is filled.
 */
package diax.apsdex.dexrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import diax.apsdex.dexrewards.config.DexRewardsConfig;

import host.ExampleHost;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

class DexRewardsScreenTest {
    @Test
    void theScreenDrawsTheTitleAndABarForEachDexAndGroupFilledByItsPercentage() throws Exception {
        ExampleHost host = TestGame.start();
        DexRewards.CONFIG.trackedGroups.add(new DexRewardsConfig.TrackedGroup("Birds", 5, "#FF0000",
                List.of("cobblemon:pidgey", "cobblemon:pidgeotto", "cobblemon:pidgeot", "cobblemon:spearow"), null));
        TestGame.run(host, "join Ash", "catch Ash bulbasaur shiny", "catch Ash charmander", "catch Ash pidgey", "Ash /aps pokedex");

        BufferedImage screen = TestGame.screen();
        // The title, in white, above the bars.
        int white = 0;
        for (int y = 15; y < 25; y++) {
            white += TestGame.filled(screen, 150, y, 130, 0xFFFFFFFF);
        }
        assertTrue(white > 0);
        // 3 and 1 of the 20 species, on 140 px bars; 2 of 3 and 1 of 4 on 76 px group bars.
        assertEquals(21, TestGame.filled(screen, 63, 41, 140, 0xFF00FF00));
        assertEquals(7, TestGame.filled(screen, 223, 41, 140, 0xFFFFFF00));
        // 2/3 of 76 px is 50.67 and 50 pixels are filled, so the fraction is dropped; the Birds
        // bar is 76/4 = 19.
        assertEquals(50, TestGame.filled(screen, 175, 81, 76, 0xFF00FFFF));
        assertEquals(19, TestGame.filled(screen, 175, 107, 76, 0xFFFF0000));
    }
}
