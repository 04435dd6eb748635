package com.example.anglerxp.hud;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.progression.ProgressionData;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Reuses the vanilla XP bar and level number slots as the angler's-level
 * readout, colored by the active {@link HudTheme}. When the override is not in
 * effect, the wrapped vanilla element renders as normal.
 */
public final class HudOverride {

    private HudOverride() {
    }

    /** Vanilla draws when the {@code replaceXpBar} toggle is off, there is no player,
     *  the player is riding something, or the active theme doesn't tint. */
    private static boolean deferToVanilla() {
        class_310 mc = class_310.method_1551();
        ProgressionData d = ConfigManager.get();
        // The player null check comes before method_5765 is called on the player, so that call
        // never sees a missing player.
        return !d.replaceXpBar
                || mc.field_1724 == null
                || mc.field_1724.method_5765()
                || !HudTheme.active(d).tints();
    }

    public static void register() {
        HudElementRegistry.replaceElement(
                VanillaHudElements.INFO_BAR,
                vanilla -> (ctx, tick) -> {
                    if (deferToVanilla()) {
                        vanilla.render(ctx, tick);
                    } else {
                        drawAnglerBar(ctx);
                    }
                });
        // The level number is replaced the same way.
        HudElementRegistry.replaceElement(
                VanillaHudElements.EXPERIENCE_LEVEL,
                vanilla -> (ctx, tick) -> {
                    if (deferToVanilla()) {
                        vanilla.render(ctx, tick);
                    } else {
                        drawAnglerLevel(ctx);
                    }
                });
    }

    /** Level-progress bar in the vanilla XP bar's spot, theme-colored. */
    private static void drawAnglerBar(class_332 ctx) {
        ProgressionData d = ConfigManager.get();
        HudTheme theme = HudTheme.active(d);
        int w = ctx.method_51421();
        int h = ctx.method_51443();
        int barW = 182;
        // The bar is 182 px wide and centered; e.g. a 427 px wide screen gives x = (427 - 182) / 2
        // = 122.
        int x = (w - barW) / 2;
        int y = h - 29;

        // The black frame extends 1 px past the 5 px fill on every side (rows y - 1 to y + 6), so
        // it stays visible at zero progress.
        ctx.method_25294(x - 1, y - 1, x + barW + 1, y + 6, 0xFF000000);
        int fill = (int) (barW * d.levelProgress());
        ctx.method_25294(x, y, x + fill, y + 5, theme.bar);
    }

    /** The level number, colored with the theme accent. */
    private static void drawAnglerLevel(class_332 ctx) {
        class_310 mc = class_310.method_1551();
        ProgressionData d = ConfigManager.get();
        HudTheme theme = HudTheme.active(d);
        class_327 tr = mc.field_1772;
        int w = ctx.method_51421();
        int h = ctx.method_51443();
        String label = String.valueOf(d.level());
        // The level is centered 11 px above the bar at h - 29.
        ctx.method_25300(tr, label, w / 2, h - 40, theme.accent);
    }
}
