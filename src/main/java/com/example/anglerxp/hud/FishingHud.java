package com.example.anglerxp.hud;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.progression.ProgressionData;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Compact angler HUD: level + title, level bar, catch streak, session stats.
 * Drawn only while actively fishing (a line is out) so it stays out of the way
 * otherwise. Colors come from the player's chosen {@link HudTheme}.
 */
public final class FishingHud {

    private static final int PAD = 4;

    private FishingHud() {
    }

    public static void render(class_332 ctx) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        // Show only while actively fishing (hook out).
        boolean fishing = client.field_1724.field_7513 != null;
        if (!fishing) return;

        ProgressionData d = ConfigManager.get();
        class_327 tr = client.field_1772;
        HudTheme theme = HudTheme.active(d);

        int x = 6;
        int y = 6;
        int w = 132;
        // 67 px covers the last text row, drawn at y + 55, plus its glyph height; adding a row
        // needs a taller panel.
        int h = 67;
        ctx.method_25294(x, y, x + w, y + h, theme.bg);
        // A 1 px border strip along the panel's top edge.
        ctx.method_25294(x, y, x + w, y + 1, theme.border);

        int line = y + PAD;
        ctx.method_25303(tr, "Angler Lv. " + d.level(), x + PAD, line, theme.accent);
        line += 11;
        ctx.method_25303(tr, d.titleDisplay(), x + PAD, line, theme.highlight);
        line += 11;

        // Level progress bar.
        int barX = x + PAD;
        int barW = w - PAD * 2;
        int barY = line;
        ctx.method_25294(barX, barY, barX + barW, barY + 5, 0xFF000000);
        // The cast truncates; e.g. the 124 px bar (132 - 2 * PAD) at progress 0.5 fills 62 px.
        int fill = (int) (barW * d.levelProgress());
        ctx.method_25294(barX, barY, barX + fill, barY + 5, theme.bar);
        line += 9;

        ctx.method_25303(tr, d.xpIntoLevel() + " / " + ProgressionData.xpForLevel(d.level()) + " xp",
                x + PAD, line, theme.textPrimary);
        line += 10;
        String streak = "Streak " + d.currentStreak + "  (best " + d.bestStreak + ")";
        ctx.method_25303(tr, streak, x + PAD, line, theme.highlight);
        line += 10;
        // Catches per hour rounded to a whole number.
        String sess = "Session " + d.sessionCatches + "  ~" + Math.round(d.catchesPerHour()) + "/h";
        ctx.method_25303(tr, sess, x + PAD, line, theme.textPrimary);
    }
}
