package com.example.anglerxp.event;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.fish.FishData;
import com.example.anglerxp.fish.FishRegistry;
import com.example.anglerxp.progression.CatchHandler;
import com.example.anglerxp.progression.ProgressionData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Detects catches by diffing the player inventory each tick, then credits the
 * increased fish to {@link CatchHandler}. Also accumulates time spent with a
 * line out.
 *
 * Guards against false credit:
 *  - Gains only count within a grace window after the fishing hook was last seen.
 *  - A large single-tick rise is not treated as a catch.
 *  - Any decrease in fish (selling, storing) suppresses crediting for a short
 *    cooldown.
 */
public final class CatchDetector {

    private CatchDetector() {
    }

    private static final long FISHING_GRACE_TICKS = 100;   // ~5s window after the hook was last seen
    private static final long MAX_TICK_GAP_MS = 2000;      // cap a single backgrounded tick's fishing-time
    private static final long SAVE_INTERVAL_MS = 30000;    // periodic time save
    private static final int MAX_CATCH_PER_TICK = 4;       // larger single-tick gains are not credited
    private static final long SELL_SUPPRESS_TICKS = 60;    // ~3s cooldown after fish leave the inventory

    /** fish key -> last seen count. */
    private static Map<String, Integer> lastCounts = null;
    private static long tickCounter = 0;
    private static long lastFishingTick = Long.MIN_VALUE;
    private static long lastTickMillis = 0;
    private static long lastTimeSaveMillis = 0;
    private static long sellSuppressUntilTick = Long.MIN_VALUE;

    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        // Clearing lastCounts makes the first tick in a world only take a baseline, so the
        // inventory held on join is never credited as a catch; clearing lastTickMillis keeps time
        // spent outside a world out of fishing time.
        if (player == null || client.field_1687 == null) {
            lastCounts = null;
            lastTickMillis = 0;
            return;
        }
        tickCounter++;
        long now = System.currentTimeMillis();

        boolean fishing = player.field_7513 != null;
        if (fishing) {
            lastFishingTick = tickCounter;
        }

        // Measured time actively fishing (hook out, even untended).
        if (fishing && lastTickMillis != 0) {
            long dt = now - lastTickMillis;
            // Gaps of MAX_TICK_GAP_MS or more add nothing at all rather than a capped amount; e.g.
            // a 50 ms tick adds 50, a 5000 ms stall adds 0.
            if (dt > 0 && dt < MAX_TICK_GAP_MS) {
                ProgressionData data = ConfigManager.get();
                data.fishingMillis += dt;
                data.sessionFishingMillis += dt;
            }
        }
        lastTickMillis = now;

        // Periodic save so fishing time survives a crash or a long session.
        if (now - lastTimeSaveMillis > SAVE_INTERVAL_MS) {
            lastTimeSaveMillis = now;
            ConfigManager.save();
        }

        Map<String, Integer> current = new HashMap<>();
        Map<String, class_1799> samples = new HashMap<>();
        // Tally every tracked fish in the inventory by key, keeping one sample stack each.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_7960()) continue;
            FishData fish = FishRegistry.identify(s);
            if (fish == null) continue;
            // Stacks of the same fish are summed, so moving fish between slots leaves the total
            // unchanged and reads as neither a catch nor a sale.
            current.merge(fish.key(), s.method_7947(), Integer::sum);
            samples.putIfAbsent(fish.key(), s);
        }

        if (lastCounts == null) {
            lastCounts = current;
            return;
        }

        // A decrease in our inventory counts is fish leaving -> selling / storing.
        for (Map.Entry<String, Integer> e : lastCounts.entrySet()) {
            // A species whose last stack has gone counts as 0 here. One decrease in any species
            // blocks crediting for every species for SELL_SUPPRESS_TICKS.
            if (current.getOrDefault(e.getKey(), 0) < e.getValue()) {
                sellSuppressUntilTick = tickCounter + SELL_SUPPRESS_TICKS;
                break;
            }
        }

        // The MIN_VALUE check is needed because tickCounter - Long.MIN_VALUE overflows to a
        // negative number, which would pass the grace test before any hook was ever seen.
        boolean recentlyFishing = lastFishingTick != Long.MIN_VALUE
                && (tickCounter - lastFishingTick) <= FISHING_GRACE_TICKS;
        boolean selling = tickCounter <= sellSuppressUntilTick;
        if (recentlyFishing && !selling) {
            for (Map.Entry<String, Integer> e : current.entrySet()) {
                int delta = e.getValue() - lastCounts.getOrDefault(e.getKey(), 0);
                // A rise above MAX_CATCH_PER_TICK in one tick, e.g. 16 fish taken from a chest, is
                // dropped entirely, not credited as 4.
                if (delta > 0 && delta <= MAX_CATCH_PER_TICK) {
                    // samples has an entry for every key in current because both are filled in the
                    // same loop.
                    class_1799 one = samples.get(e.getKey()).method_7972();
                    CatchHandler.onCatch(one, delta);
                }
            }
        }
        // The baseline moves on even when crediting was skipped, so gains made during the cooldown
        // or outside the grace window are never credited later.
        lastCounts = current;
    }
}
