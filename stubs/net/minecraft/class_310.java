// Stand-in for Minecraft's client (MinecraftClient): one player in a world, its options, the open screen.
package net.minecraft;

public class class_310 {
    /** The scaled window every screen and frame is sized to. */
    static final int SCALED_WIDTH = 427;
    static final int SCALED_HEIGHT = 240;

    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724 = new class_746();
    public Object field_1687 = new Object();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens a screen, giving it the window's size and the text renderer; null closes the open one. */
    public void method_1507(class_437 screen) {
        if (screen != null) {
            screen.field_22789 = SCALED_WIDTH;
            screen.field_22790 = SCALED_HEIGHT;
            screen.field_22793 = field_1772;
        }
        field_1755 = screen;
    }
}
