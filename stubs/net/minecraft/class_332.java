// Stand-in for Minecraft's DrawContext: instead of rendering, prints every draw call on a line.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;

public class class_332 {

    public int method_51421() {
        return class_310.SCALED_WIDTH;
    }

    public int method_51443() {
        return class_310.SCALED_HEIGHT;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.println("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + hex(color));
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.println("text \"" + text + "\" " + x + " " + y + " " + hex(color));
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public void drawTexturedQuad(RenderPipeline pipeline, GpuTextureView texture, int x1, int x2, int y1, int y2,
                                 float u1, float u2, float v1, float v2, int color) {
        printQuad(x1, x2, y1, y2, color);
    }

    /**
     * The tile size and UVs are ignored and one quad is printed for the whole area, whereas
     * Minecraft splits a tiled quad into many tiles.
     */
    public void drawTiledTexturedQuad(RenderPipeline pipeline, GpuTextureView texture, int x1, int x2, int y1, int y2,
                                      int tileWidth, int tileHeight, float u1, float u2, float v1, float v2, int color) {
        printQuad(x1, x2, y1, y2, color);
    }

    private static void printQuad(int x1, int x2, int y1, int y2, int color) {
        System.out.println("quad " + x1 + " " + x2 + " " + y1 + " " + y2 + " " + hex(color));
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
