/*
 * Multiplies the color argument of the two textured-quad draw methods by the active theme's
 * softened accent, channel by channel, before those methods run. Both injectors share one helper,
 * which returns the color unchanged in four cases: no screen, chat, tinting turned off, or the
 * Vanilla theme.
 */
package com.example.anglerxp.mixin;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.hud.HudTheme;
import com.example.anglerxp.progression.ProgressionData;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Applies the active theme's tint to the color of textured quads drawn while a
 * screen other than chat is open.
 */
@Mixin(class_332.class)
public abstract class DrawContextMixin {

    /**
     * ordinal 4 picks the fifth int parameter of this signature, the int after the four floats;
     * the tiled variant below uses ordinal 6 for the same reason.
     */
    @ModifyVariable(method = "drawTexturedQuad(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lcom/mojang/blaze3d/textures/GpuTextureView;IIIIFFFFI)V", at = @At("HEAD"), argsOnly = true, ordinal = 4)
    private int anglerxp$tintQuad(int color) {
        return anglerxp$tint(color);
    }

    @ModifyVariable(method = "drawTiledTexturedQuad(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lcom/mojang/blaze3d/textures/GpuTextureView;IIIIIIFFFFI)V", at = @At("HEAD"), argsOnly = true, ordinal = 6)
    private int anglerxp$tintTiledQuad(int color) {
        return anglerxp$tint(color);
    }

    private static int anglerxp$tint(int color) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 == null || mc.field_1755 instanceof class_408) return color;

        ProgressionData d = ConfigManager.get();
        if (!d.tintInterfaces) return color;
        HudTheme theme = HudTheme.active(d);
        if (!theme.tints()) return color;

        int tint = theme.guiTint();
        // Alpha is kept and each channel is scaled by tint/255, so colors only darken: with Ocean,
        // red 0x4F softens to 167, and a white pixel's red becomes 255 × 167 / 255 = 167.
        int alpha = (color >>> 24) & 0xFF;
        int r = ((color >> 16) & 0xFF) * ((tint >> 16) & 0xFF) / 255;
        int g = ((color >> 8) & 0xFF) * ((tint >> 8) & 0xFF) / 255;
        int b = (color & 0xFF) * (tint & 0xFF) / 255;
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }
}
