// Stands in for Minecraft's screen: a title, the size it is given when it opens, and what it draws.
package net.minecraft;

public abstract class class_437 {
    protected int field_22789;
    protected int height;
    protected class_327 field_22793;

    /**
     * The title is not drawn here; a screen draws its own.
     */
    protected class_437(class_2561 title) {
    }

    /**
     * Draws the screen's widgets; no screen here has any.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, height, 0xFF101010);
    }

    public boolean method_25421() {
        return true;
    }
}
