/*
 * Records catches of an identified fish into the shared progression data and announces milestones.
 * onCatch notes level and species count, runs the per-catch loop for streak, XP and counts, then
 * compares before with after to queue toasts and sounds for a first discovery, a new badge, a
 * level-up with any title or level-theme unlock, or else an Epic or Legendary catch, and saves
 * once at the end.
 */
package com.example.anglerxp.progression;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.fish.FishData;
import com.example.anglerxp.fish.FishRegistry;
import com.example.anglerxp.hud.HudTheme;
import com.example.anglerxp.hud.ToastManager;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/** Applies one catch: XP, streak, collection, tiers, titles, and popup triggers. */
public final class CatchHandler {
    /** Maximum gap between catches that keeps a streak going. */
    private static final long STREAK_TIMEOUT_MS = 60_000;

    private CatchHandler() {
    }

    public static void onCatch(class_1799 stack) {
        onCatch(stack, 1);
    }

    /**
     * Applies `count` catches of one fish in a single pass with one save. The
     * streak climbs as if each catch were its own.
     */
    public static void onCatch(class_1799 stack, int count) {
        // Empty stacks, non-positive counts and unrecognized items change nothing and save
        // nothing.
        if (stack == null || stack.method_7960() || count <= 0) return;
        FishData fish = FishRegistry.identify(stack);
        if (fish == null) return;

        ProgressionData data = ConfigManager.get();
        long now = System.currentTimeMillis();
        CatchTier tier = CatchTier.fromRarity(fish.rarity());
        int levelBefore = data.level();
        int countBefore = data.collection.getOrDefault(fish.key(), 0);
        boolean firstEver = countBefore == 0;

        for (int i = 0; i < count; i++) {
            // Every catch in a batch shares one timestamp, so after the first iteration the gap is
            // 0 and the streak rises by one per catch; a zero lastCatchMillis means no earlier
            // catch this session.
            if (data.lastCatchMillis == 0 || now - data.lastCatchMillis > STREAK_TIMEOUT_MS) {
                data.currentStreak = 1;
            } else {
                data.currentStreak++;
            }
            data.lastCatchMillis = now;
            if (data.currentStreak > data.bestStreak) data.bestStreak = data.currentStreak;

            // Grows 5% per streak step and caps from streak 11 on: a Rare (15 XP) at streak 4
            // gives round(15 × 1.15) = 17.
            float streakMult = 1.0f + (Math.min(data.currentStreak - 1, 10) * 0.05f); // ≤ +50%
            long gained = Math.round(tier.xp * streakMult);
            data.totalXp += gained;
            data.sessionXp += gained;

            data.lifetimeCatches++;
            data.sessionCatches++;
            data.collection.merge(fish.key(), 1, Integer::sum);
            data.tierCounts.merge(tier.name(), 1, Integer::sum);
        }

        int levelAfter = data.level();
        int countAfter = data.collection.getOrDefault(fish.key(), 0);

        if (firstEver) {
            ToastManager.queue("New Discovery!", fish.name(), tier.color);
            playSound(class_3417.field_14709, 1.4f);
        }

        BadgeTier badgeBefore = BadgeTier.forCount(countBefore, tier);
        BadgeTier badgeAfter = BadgeTier.forCount(countAfter, tier);
        // Counts only rise, so this fires only on a higher tier; a batch that crosses two
        // thresholds announces just the top one.
        if (badgeAfter != badgeBefore && badgeAfter != BadgeTier.NONE) {
            ToastManager.queue(badgeAfter.displayName + " Badge!", fish.name(), badgeAfter.color);
            playSound(class_3417.field_15195, 1.1f);
        }

        if (levelAfter > levelBefore) {
            ToastManager.queue("Level " + levelAfter + "!", "Angler rank increased", 0xFFD700);
            playSound(class_3417.field_15195, 1.0f);
            AnglerTitle titleBefore = AnglerTitle.forLevel(levelBefore);
            AnglerTitle titleAfter = AnglerTitle.forLevel(levelAfter);
            if (titleAfter != titleBefore) {
                ToastManager.queue("New Title!", titleAfter.displayName, 0xFFD700);
                playSound(class_3417.field_14709, 0.8f);
            }
            // Prestige themes carry Integer.MAX_VALUE as unlockLevel, so they never fall in this
            // range and are not announced here.
            for (HudTheme theme : HudTheme.values()) {
                if (theme.unlockLevel > levelBefore && theme.unlockLevel <= levelAfter) {
                    ToastManager.queue("Theme Unlocked!", theme.displayName, theme.accent);
                }
            }
        } else if (tier == CatchTier.LEGENDARY || tier == CatchTier.EPIC) {
            // Epic and Legendary catches get a callout even without a level-up.
            ToastManager.queue(tier.displayName + "!", fish.name(), tier.color);
            playSound(class_3417.field_14709, 1.2f);
        }
        ConfigManager.save();
    }

    /**
     * Without a player the sound is skipped; the catch is still recorded.
     */
    private static void playSound(class_3414 sound, float pitch) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.field_1724.method_5783(sound, 0.6f, pitch);
    }
}
