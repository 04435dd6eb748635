package com.example.anglerxp.progression;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.hud.HudTheme;
import com.example.anglerxp.hud.ToastManager;

import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * Prestige & Rebirth: at Level 75 the player may reset their run. The whole
 * run is archived into a {@link LegacyRecord} and prestige-exclusive themes
 * unlock by count. Legacy records, prestige count and config options survive.
 */
public final class PrestigeManager {
    public static final int PRESTIGE_LEVEL = 75;

    private PrestigeManager() {
    }

    public static boolean canPrestige(ProgressionData data) {
        return data.level() >= PRESTIGE_LEVEL;
    }

    public static void prestige(ProgressionData data) {
        // Below level 75 the call quietly does nothing.
        if (!canPrestige(data)) return;
        int newPrestige = data.prestige + 1;
        // The snapshot must precede the resets below, and it stores the new prestige number, not
        // the old one.
        data.legacy.add(LegacyRecord.snapshot(data, newPrestige));

        data.prestige = newPrestige;
        data.totalXp = 0;
        data.lifetimeCatches = 0;
        data.bestStreak = 0;
        data.fishingMillis = 0;
        data.collection.clear();
        data.tierCounts.clear();
        // Resetting the selection does not lock prestige themes, since isUnlocked checks only the
        // prestige count for them.
        data.selectedTheme = "DEFAULT";

        // Reset session stats too, so the fresh run's stats start from zero.
        data.sessionCatches = 0;
        data.sessionXp = 0;
        data.currentStreak = 0;
        // Zero makes the next catch start a fresh streak at 1.
        data.lastCatchMillis = 0;
        data.sessionFishingMillis = 0;
        data.sessionStartMillis = System.currentTimeMillis();
        ConfigManager.save();

        ToastManager.queue("Prestige " + ProgressionData.roman(newPrestige) + "!",
                "Reborn — legacy archived", 0xFFD700);
        playSound(class_3417.field_15195, 1.0f);
        for (HudTheme theme : HudTheme.values()) {
            // Equality announces only themes unlocking at exactly this count, not ones already
            // earned.
            if (theme.prestigeRequired == newPrestige) {
                ToastManager.queue("Prestige Theme Unlocked!", theme.displayName, theme.accent);
            }
        }
    }

    private static void playSound(class_3414 sound, float pitch) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.field_1724.method_5783(sound, 0.7f, pitch);
    }
}
