// Stands in for Minecraft's draw context: fills and text drawn into an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_1727(text.getString()) / 2, y, color);
    }

    /**
     * Draws with the top of the text at y. A color with no alpha is drawn opaque, as the game
     * does.
     */
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.setFont(renderer.font);
        graphics.drawString(text.getString(), x, y + graphics.getFontMetrics().getAscent());
    }
}
