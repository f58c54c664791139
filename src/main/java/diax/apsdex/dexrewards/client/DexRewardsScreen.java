/*
 * Draws a progress screen from the latest sync payload: a centered title, then normal and shiny
 * total bars side by side, then per-group bars laid out in columns of up to ten rows and centered
 * horizontally. updateData swaps the payload and every frame reads it, so new syncs appear without
 * reopening the screen.
 */
package diax.apsdex.dexrewards.client;

import diax.apsdex.dexrewards.network.ProgressSyncPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DexRewardsScreen extends class_437 {
    private ProgressSyncPayload data;

    private final int maxRowsPerColumn = 10;
    private final int columnWidth = 82;
    private final int rowHeight = 26;
    private final int barWidth = 76;
    private final int barHeight = 12;

    public DexRewardsScreen(ProgressSyncPayload data) {
        super(class_2561.method_43470(data.titleText()));
        this.data = data;
    }

    public void updateData(ProgressSyncPayload data) {
        this.data = data;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int topY = 15;

        int parsedTitleColor = parseColor(data.titleColor(), 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470(data.titleText()), centerX, topY, parsedTitleColor);

        int mainBarWidth = 140;
        int mainBarHeight = 14;

        // Multiplying by 100.0 forces floating division, so 151 of 1025 gives about 14.7. A total
        // of 0 or less shows 0 instead of dividing by zero.
        double normalPct = data.totalCount() <= 0 ? 0.0 : (data.caughtCount() * 100.0 / data.totalCount());
        renderProgressBar(context, centerX - mainBarWidth - 10, topY + 25, mainBarWidth, mainBarHeight, normalPct, 0xFF00FF00, "Normal Pokedex");

        double shinyPct = data.shinyTotalCount() <= 0 ? 0.0 : (data.shinyCaughtCount() * 100.0 / data.shinyTotalCount());
        renderProgressBar(context, centerX + 10, topY + 25, mainBarWidth, mainBarHeight, shinyPct, 0xFFFFFF00, "Shiny Pokedex");

        List<ProgressSyncPayload.GroupProgress> groups = data.groupList();
        if (groups == null || groups.isEmpty()) {
            return;
        }

        int totalItems = groups.size();
        // Rounds up to whole columns: 23 groups need 3 columns, 246 px wide, so the grid starts
        // 123 px left of center.
        int totalColumns = (int) Math.ceil((double) totalItems / maxRowsPerColumn);
        int totalWidth = totalColumns * columnWidth;
        int gridLeft = centerX - (totalWidth / 2);
        int gridStartY = topY + 65;

        for (int i = 0; i < totalItems; i++) {
            // Fills each column top to bottom before moving right, so index 13 lands in column 1,
            // row 3.
            int col = i / maxRowsPerColumn;
            int row = i % maxRowsPerColumn;

            int colCenter = gridLeft + (col * columnWidth) + (columnWidth / 2);
            int x = colCenter - (barWidth / 2);
            int y = gridStartY + (row * rowHeight);

            ProgressSyncPayload.GroupProgress gp = groups.get(i);
            double groupPct = gp.total() <= 0 ? 0.0 : (gp.caught() * 100.0 / gp.total());
            int barColor = parseColor(gp.color(), 0xFF00FFFF);

            renderProgressBar(context, x, y, barWidth, barHeight, groupPct, barColor, gp.name());
        }
    }

    private void renderProgressBar(class_332 context, int x, int y, int width, int height, double pct, int color, String label) {
        // draw label above bar
        context.method_27534(this.field_22793, class_2561.method_43470(label), x + (width / 2), y - 10, 0xFFFFFF);

        // background
        context.method_25294(x, y, x + width, y + height, 0xFF333333);

        // fill
        int fillWidth = (int) (width * Math.min(1.0, Math.max(0.0, pct / 100.0)));
        // The fill width above clamps pct to 0..100, so 37.5% of 76 px truncates to 28 px and
        // larger values stop at the bar edge. ORing in 0xFF000000 adds full alpha to six-digit
        // colors from parseColor.
        context.method_25294(x, y, x + fillWidth, y + height, color | 0xFF000000);

        // percentage text
        String pctText = String.format("%.1f%%", pct);
        int textWidth = this.field_22793.method_1727(pctText);
        // Treats text as 8 px tall to center it, so a 12 px bar puts the text 3 px below its top.
        int textY = y + ((height - 8) / 2) + 1;
        context.method_27535(this.field_22793, class_2561.method_43470(pctText), x + (width / 2) - (textWidth / 2), textY, 0xFFFFFF);
    }

    /**
     * Strips one leading # and parses base 16, so "#FFFF00" gives 0xFFFF00. Null, empty or
     * unparseable input, including values too large for an int, returns defaultColor.
     */
    private int parseColor(String colorHex, int defaultColor) {
        if (colorHex == null || colorHex.isEmpty()) return defaultColor;
        try {
            if (colorHex.startsWith("#")) colorHex = colorHex.substring(1);
            return Integer.parseInt(colorHex, 16);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
