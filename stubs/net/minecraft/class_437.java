// Stand-in for Minecraft's Screen: its size, text renderer, a tiled background, Esc closes it.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
    }

    /** Draws the menu background over the whole screen, as a tiled textured quad. */
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.drawTiledTexturedQuad(null, null, 0, field_22789, 0, field_22790, 32, 32,
                0f, field_22789 / 32f, 0f, field_22790 / 32f, 0xFFFFFFFF);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            class_310.method_1551().method_1507(null);
            return true;
        }
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
