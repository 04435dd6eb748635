/*
 * Rarity tiers giving XP per catch, a display color and the scale BadgeTier applies to badge
 * thresholds.
 */
package com.example.anglerxp.progression;

import java.util.Locale;

/** Catch rarity with the XP it grants. */
public enum CatchTier {
    COMMON("Common", 3, 0xFFFFFF, 1.0),
    UNCOMMON("Uncommon", 6, 0x55FF55, 0.5),
    RARE("Rare", 15, 0x5555FF, 0.2),
    EPIC("Epic", 40, 0xAA00FF, 0.05),
    LEGENDARY("Legendary", 100, 0xFFAA00, 0.02);

    public final String displayName;
    public final int xp;
    public final int color;
    /** Multiplies the per-species badge base threshold. */
    public final double badgeScale;

    CatchTier(String displayName, int xp, int color, double badgeScale) {
        this.displayName = displayName;
        this.xp = xp;
        this.color = color;
        this.badgeScale = badgeScale;
    }

    /**
     * Trims and upper-cases before lookup, so " epic " matches EPIC; null or unknown rarities fall
     * back to COMMON, the lowest XP tier.
     */
    public static CatchTier fromRarity(String rarity) {
        if (rarity == null) return COMMON;
        try {
            return CatchTier.valueOf(rarity.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            return COMMON;
        }
    }
}
