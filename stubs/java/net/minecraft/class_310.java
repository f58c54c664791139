// Stands in for Minecraft's client: the one local client, the player it plays and the screen it shows.
package net.minecraft;

public class class_310 {
    /**
     * The window's size in scaled pixels.
     */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static final class_310 INSTANCE = new class_310();

    public class_3222 player;
    public class_437 field_1755;
    private final class_327 textRenderer = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * A screen that opens is given the window's size and the text renderer.
     */
    public void method_1507(class_437 screen) {
        if (screen != null) {
            screen.field_22789 = WIDTH;
            screen.height = HEIGHT;
            screen.field_22793 = textRenderer;
        }
        field_1755 = screen;
    }

    /**
     * The client runs on the host's one thread, so a task runs at once.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
