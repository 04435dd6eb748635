/*
 * Draws a full-screen view of the saved progression that switches between the species collection
 * and a list of archived prestige lives, with a prestige confirmation drawn over either. Every
 * frame rereads ConfigManager.get(), so changes from prestige or theme cycling show on the next
 * frame. One scroll offset serves both lists: the input handlers only move it, and each renderer
 * clamps it to its own list length. Key handling is modal: while the confirmation is up it takes
 * every key, otherwise L toggles views, and the arrow keys and P act only in the collection view.
 */
package com.example.anglerxp.hud;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.fish.FishData;
import com.example.anglerxp.fish.FishRegistry;
import com.example.anglerxp.progression.BadgeTier;
import com.example.anglerxp.progression.CatchTier;
import com.example.anglerxp.progression.LegacyRecord;
import com.example.anglerxp.progression.PrestigeManager;
import com.example.anglerxp.progression.ProgressionData;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * The Angler's Collection screen: lifetime stats, the chosen title, and every
 * species caught with its badge, plus the legacy view and the prestige prompt.
 */
public class CollectionScreen extends class_437 {

    private enum View { COLLECTION, LEGACY }

    /**
     * Shared by both views and reset to 0 when the view toggles or a prestige completes; it is
     * never capped from above here, only clamped at draw time.
     */
    private int scroll = 0;
    private View view = View.COLLECTION;
    private boolean confirmingPrestige = false;

    public CollectionScreen() {
        super(class_2561.method_43470("Angler's Collection"));
    }

    /**
     * The base screen draws first, then the active view, and the confirmation last so that it
     * covers the list beneath it.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ProgressionData d = ConfigManager.get();
        if (view == View.LEGACY) {
            renderLegacy(ctx, d);
        } else {
            renderCollection(ctx, d);
        }
        if (confirmingPrestige) {
            renderPrestigeConfirm(ctx, d);
        }
    }

    private void renderCollection(class_332 ctx, ProgressionData d) {
        int cx = this.field_22789 / 2;
        ctx.method_25300(this.field_22793,
                d.titleDisplay() + "   \u00b7   Level " + d.level()
                        + "   \u00b7   " + d.lifetimeCatches + " lifetime catches",
                cx, 12, 0xFFFFD700);
        ctx.method_25300(this.field_22793,
                d.distinctCollected() + " species   \u00b7   best streak " + d.bestStreak,
                cx, 26, 0xFFB8C0CC);
        ctx.method_25300(this.field_22793,
                "Time fishing: " + ProgressionData.formatDuration(d.fishingMillis)
                        + "   \u00b7   this session " + ProgressionData.formatDuration(d.sessionFishingMillis),
                cx, 38, 0xFF8AD7FF);

        // Most-caught first.
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(d.collection.entrySet());
        // Sorted by catch count, highest first, on a copy, so the stored collection map is never
        // reordered.
        entries.sort(Comparator.<Map.Entry<String, Integer>>comparingInt(e -> e.getValue()).reversed());

        int top = 48;
        int rowH = 22;
        int listX = cx - 140;
        // Rows that fit between the header (top 48) and the three footer lines (46 px); for a 240
        // px tall screen, (240 - 48 - 46) / 22 = 6 rows.
        int visibleRows = (this.field_22790 - top - 46) / rowH;
        // Keeps the window inside the list: with 10 species, 6 visible rows and scroll 7, min(7,
        // 10 - 6) = 4, so rows 4 to 9 show; with fewer species than rows it stays 0.
        int start = Math.max(0, Math.min(scroll, Math.max(0, entries.size() - visibleRows)));

        for (int i = 0; i < visibleRows && (start + i) < entries.size(); i++) {
            Map.Entry<String, Integer> e = entries.get(start + i);
            int ry = top + i * rowH;
            ctx.method_25294(listX, ry, listX + 280, ry + rowH - 2, 0x80101418);

            FishData fish = FishRegistry.getByKey(e.getKey());
            String name = fish != null ? fish.name() : e.getKey();
            // A key with no table entry falls back to its raw key as the name, a white label and
            // COMMON as the tier used for its badge.
            CatchTier tier = fish != null ? CatchTier.fromRarity(fish.rarity()) : CatchTier.COMMON;
            // OR-ing in 0xFF000000 forces full opacity onto the tier's color value.
            int nameColor = fish != null ? (0xFF000000 | tier.color) : 0xFFFFFFFF;
            ctx.method_25303(this.field_22793, name, listX + 8, ry + 6, nameColor);

            String count = "x" + e.getValue();
            int cw = this.field_22793.method_1727(count);
            ctx.method_25303(this.field_22793, count, listX + 280 - cw - 6, ry + 6, 0xFF8AD7FF);

            // The badge is right-aligned 8 px to the left of the count text, which itself sits 6
            // px in from the row's right edge at listX + 280.
            BadgeTier badge = BadgeTier.forCount(e.getValue(), tier);
            if (badge != BadgeTier.NONE) {
                int bw = this.field_22793.method_1727(badge.displayName);
                ctx.method_25303(this.field_22793, badge.displayName,
                        listX + 280 - cw - 14 - bw, ry + 6, 0xFF000000 | badge.color);
            }
        }

        // HUD-theme selector.
        HudTheme active = HudTheme.active(d);
        int unlocked = 0;
        // Counts themes with the same isUnlocked test that cycleTheme uses, so the "n/total"
        // figure matches how many themes the arrow keys can reach.
        for (HudTheme t : HudTheme.values()) if (t.isUnlocked(d.level(), d.prestige)) unlocked++;
        ctx.method_25300(this.field_22793,
                "\u25c0  HUD Theme: " + active.displayName + "  \u25b6   ("
                        + unlocked + "/" + HudTheme.values().length + " unlocked)",
                cx, this.field_22790 - 38, 0xFF000000 | active.accent);

        // Prestige hint / hotkey.
        if (PrestigeManager.canPrestige(d)) {
            // The keypress handler checks canPrestige again on its own, so P works only when this
            // hint is the one shown.
            ctx.method_25300(this.field_22793,
                    "\u2605 Press P to Prestige (resets progress, archives a legacy)",
                    cx, this.field_22790 - 26, 0xFFFFD700);
        } else {
            ctx.method_25300(this.field_22793,
                    "Prestige at Level " + PrestigeManager.PRESTIGE_LEVEL, cx, this.field_22790 - 26, 0xFF7A828C);
        }
        ctx.method_25300(this.field_22793,
                "Scroll \u00b7 \u2190/\u2192 theme \u00b7 L legacy \u00b7 Esc close", cx, this.field_22790 - 13,
                0xFF7A828C);
    }

    private void renderLegacy(class_332 ctx, ProgressionData d) {
        int cx = this.field_22789 / 2;
        ctx.method_25300(this.field_22793,
                "Legacy \u2014 " + d.legacy.size() + " past " + (d.legacy.size() == 1 ? "life" : "lives"),
                cx, 16, 0xFFFFD700);

        if (d.legacy.isEmpty()) {
            ctx.method_25300(this.field_22793,
                    "No prestiges yet. Reach Level " + PrestigeManager.PRESTIGE_LEVEL + " and prestige to archive a life.",
                    cx, this.field_22790 / 2, 0xFFB8C0CC);
        } else {
            // Highest prestige first.
            List<LegacyRecord> records = new ArrayList<>(d.legacy);
            // Highest prestige first; the clamp below then works the same way as in the collection
            // view.
            records.sort(Comparator.<LegacyRecord>comparingInt(r -> r.prestige).reversed());

            int top = 40;
            int rowH = 30;
            int listX = cx - 170;
            // Legacy rows are 30 px tall under a 40 px header with one 28 px footer line; a 240 px
            // tall screen gives (240 - 40 - 28) / 30 = 5 rows.
            int visibleRows = (this.field_22790 - top - 28) / rowH;
            int start = Math.max(0, Math.min(scroll, Math.max(0, records.size() - visibleRows)));

            for (int i = 0; i < visibleRows && (start + i) < records.size(); i++) {
                LegacyRecord r = records.get(start + i);
                int ry = top + i * rowH;
                ctx.method_25294(listX, ry, listX + 340, ry + rowH - 3, 0x80101418);
                ctx.method_25303(this.field_22793,
                        "Prestige \u2726" + ProgressionData.roman(r.prestige) + "   \u00b7   " + formatDate(r.dateMillis),
                        listX + 8, ry + 4, 0xFFFFD700);
                ctx.method_25303(this.field_22793,
                        "Lv " + r.level + "  \u00b7  " + r.lifetimeCatches + " catches  \u00b7  "
                                + r.distinctSpecies + " species  \u00b7  best " + r.bestStreak
                                + "  \u00b7  " + ProgressionData.formatDuration(r.fishingMillis),
                        listX + 8, ry + 16, 0xFFB8C0CC);
            }
        }
        ctx.method_25300(this.field_22793, "Scroll \u00b7 L back to collection \u00b7 Esc close", cx,
                this.field_22790 - 13, 0xFF7A828C);
    }

    /**
     * Shows the number the next prestige will reach (current + 1) in a 320 by 70 box centered on
     * the screen, with a 1 px gold top edge.
     */
    private void renderPrestigeConfirm(class_332 ctx, ProgressionData d) {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;
        int w = 320;
        int h = 70;
        ctx.method_25294(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2, 0xF0101418);
        ctx.method_25294(cx - w / 2, cy - h / 2, cx + w / 2, cy - h / 2 + 1, 0xFFFFD700);
        ctx.method_25300(this.field_22793,
                "Prestige to \u2726" + ProgressionData.roman(d.prestige + 1) + "?", cx, cy - 24, 0xFFFFD700);
        ctx.method_25300(this.field_22793,
                "This WIPES level, XP, collection & badges.", cx, cy - 8, 0xFFFF6B6B);
        ctx.method_25300(this.field_22793,
                "A legacy snapshot will be saved.", cx, cy + 4, 0xFFB8C0CC);
        ctx.method_25300(this.field_22793,
                "Enter to confirm  \u00b7  Esc to cancel", cx, cy + 20, 0xFF8AD7FF);
    }

    /**
     * Formats the stored epoch time in the system default time zone as an ISO date such as
     * 2024-01-31, dropping the time of day.
     */
    private static String formatDate(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())
                .toLocalDate().toString();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Moves one row per scroll event whatever its size; scrolling up (positive amount) lowers
        // the offset, which is floored at 0.
        scroll -= (int) Math.signum(verticalAmount);
        if (scroll < 0) scroll = 0;
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.comp_4795();
        // While the prompt is up, Enter runs the prestige and closes the prompt, Escape only
        // closes the prompt without leaving the screen, and every other key is ignored.
        if (confirmingPrestige) {
            if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
                PrestigeManager.prestige(ConfigManager.get());
                confirmingPrestige = false;
                // The prestige changes the collection that scroll indexed into, so the list
                // restarts from the top.
                scroll = 0;
            } else if (key == GLFW.GLFW_KEY_ESCAPE) {
                confirmingPrestige = false;
            }
            return true; // swallow keys while the confirm prompt is up
        }
        if (key == GLFW.GLFW_KEY_L) {
            view = (view == View.LEGACY) ? View.COLLECTION : View.LEGACY;
            scroll = 0;
            return true;
        }
        // Theme cycling and the prestige prompt are offered only in the collection view; in the
        // legacy view these keys fall through to the base class.
        if (view == View.COLLECTION) {
            if (key == GLFW.GLFW_KEY_LEFT) { cycleTheme(-1); return true; }
            if (key == GLFW.GLFW_KEY_RIGHT) { cycleTheme(1); return true; }
            if (key == GLFW.GLFW_KEY_P && PrestigeManager.canPrestige(ConfigManager.get())) {
                confirmingPrestige = true;
                return true;
            }
        }
        return super.method_25404(input);
    }

    /** Move the active HUD theme to the previous/next UNLOCKED theme. */
    private void cycleTheme(int dir) {
        ProgressionData d = ConfigManager.get();
        List<HudTheme> available = new ArrayList<>();
        for (HudTheme t : HudTheme.values()) {
            if (t.isUnlocked(d.level(), d.prestige)) available.add(t);
        }
        // With one theme or none unlocked there is nothing to cycle to.
        if (available.size() <= 1) return;
        HudTheme current = HudTheme.byName(d.selectedTheme);
        int idx = available.indexOf(current);
        // If the saved theme is not among the unlocked ones, stepping starts from the first
        // unlocked theme.
        if (idx < 0) idx = 0;
        // floorMod wraps in both directions: with 3 unlocked themes, stepping left from index 0
        // gives floorMod(-1, 3) = 2.
        idx = Math.floorMod(idx + dir, available.size());
        d.selectedTheme = available.get(idx).name();
        // Each step is saved at once, so the chosen theme persists without closing the screen.
        ConfigManager.save();
    }

    /** Don't pause singleplayer while browsing the collection. */
    @Override
    public boolean method_25421() {
        return false;
    }
}
