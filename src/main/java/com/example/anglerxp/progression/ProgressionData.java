package com.example.anglerxp.progression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persisted progression state. A run ends on prestige, archiving a
 * {@link LegacyRecord}. Session-only values (current streak, session XP, …)
 * are transient and never saved.
 */
public class ProgressionData {
    // Cumulative, reset-on-prestige run stats
    public long totalXp = 0;
    public long lifetimeCatches = 0;
    public int bestStreak = 0;
    public long fishingMillis = 0;

    /** Counts per species identity-key (cleared on prestige). */
    public Map<String, Integer> collection = new HashMap<>();
    /** Per-run catch counts by tier name. */
    public Map<String, Integer> tierCounts = new HashMap<>();

    // Theme the user selected (reset on prestige); applies once it is unlocked.
    public String selectedTheme = "DEFAULT";

    // Prestige
    public int prestige = 0;
    public List<LegacyRecord> legacy = new ArrayList<>();

    // Config options (survive prestige)
    public boolean replaceXpBar = true;
    public boolean tintInterfaces = true;

    // Session-only (not persisted)
    public transient int sessionCatches = 0;
    public transient long sessionXp = 0;
    public transient int currentStreak = 0;
    public transient long lastCatchMillis = 0;
    public transient long sessionStartMillis = System.currentTimeMillis();
    public transient long sessionFishingMillis = 0;

    /** XP needed to go from level to level+1 (50, 60, 90, 140, 210, …). */
    public static long xpForLevel(int level) {
        // Level 0 needs 50, level 1 needs 60 and level 4 needs 210.
        return 50L + level * level * 10L;
    }

    public int level() {
        long remaining = totalXp;
        int level = 0;
        // Levels are walked from 0 on every call, so the cost grows with level. With 110 XP, 50
        // and 60 are consumed, giving level 2 with 0 left over.
        while (remaining >= xpForLevel(level)) {
            remaining -= xpForLevel(level);
            level++;
        }
        return level;
    }

    /**
     * This repeats the walk in level() and must stay in step with it.
     */
    public long xpIntoLevel() {
        long remaining = totalXp;
        int level = 0;
        while (remaining >= xpForLevel(level)) {
            remaining -= xpForLevel(level);
            level++;
        }
        return remaining;
    }

    public float levelProgress() {
        long need = xpForLevel(level());
        // need is at least 50 here, so the division is always defined.
        if (need <= 0) return 0f;
        return Math.min(1f, (float) xpIntoLevel() / need);
    }

    /** Session catch rate, inferred from catches this session. */
    public double catchesPerHour() {
        long elapsed = System.currentTimeMillis() - sessionStartMillis;
        // Under one second the method returns 0 rather than extrapolating. Thirty catches in 30
        // minutes gives 60 per hour.
        if (elapsed < 1000) return 0;
        return sessionCatches / (elapsed / 3_600_000.0);
    }

    public int distinctCollected() {
        return collection.size();
    }

    public AnglerTitle title() {
        return AnglerTitle.forLevel(level());
    }

    /** Title plus the prestige tier as roman numerals, e.g. "Legendary Angler ✦III". */
    public String titleDisplay() {
        String base = title().displayName;
        return prestige > 0 ? base + " ✦" + roman(prestige) : base;
    }

    public static String roman(int n) {
        // Values outside 1..3999 come back as plain digits, e.g. 0 → "0".
        if (n <= 0 || n >= 4000) return String.valueOf(n);
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] symbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder sb = new StringBuilder();
        // Symbols are subtracted greedily from largest down: 14 → "X" then "IV" = "XIV".
        for (int i = 0; i < values.length; i++) {
            while (n >= values[i]) {
                n -= values[i];
                sb.append(symbols[i]);
            }
        }
        return sb.toString();
    }

    /** "2d 3h", "5h 10m", "12m 4s", "30s" — up to the two largest units. */
    public static String formatDuration(long millis) {
        // Sub-second remainders are dropped. 90,061,000 ms is 90,061 s, i.e. 1d 1h 1m 1s, shown as
        // "1d 1h".
        long totalSec = millis / 1000;
        long days = totalSec / 86400;
        long hours = (totalSec % 86400) / 3600;
        long minutes = (totalSec % 3600) / 60;
        long seconds = totalSec % 60;
        if (days > 0) return days + "d " + hours + "h";
        if (hours > 0) return hours + "h " + minutes + "m";
        if (minutes > 0) return minutes + "m " + seconds + "s";
        return seconds + "s";
    }
}
