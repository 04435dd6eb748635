/*
 * Picks a species' badge from its catch count, scaling each tier's base threshold by the catch
 * tier's badgeScale.
 */
package com.example.anglerxp.progression;

/** Per-species catch-count badges. */
public enum BadgeTier {
    NONE("", 0, 0x808080),
    BRONZE("Bronze", 250, 0xCD7F32),
    SILVER("Silver", 1500, 0xC0C0C0),
    GOLD("Gold", 6000, 0xFFD700),
    DIAMOND("Diamond", 25000, 0x5BE0E0);

    public final String displayName;
    /** Catches needed for a Common fish; rarer tiers scale down by their badgeScale. */
    public final int baseThreshold;
    public final int color;

    BadgeTier(String displayName, int baseThreshold, int color) {
        this.displayName = displayName;
        this.baseThreshold = baseThreshold;
        this.color = color;
    }

    /**
     * Rounded and floored at 1, so rare fish need fewer catches: Gold for a Legendary fish is
     * round(6000 × 0.02) = 120.
     */
    public int threshold(CatchTier tier) {
        return this == NONE ? 0 : Math.max(1, (int) Math.round(baseThreshold * tier.badgeScale));
    }

    public static BadgeTier forCount(int count, CatchTier tier) {
        BadgeTier best = NONE;
        // Keeps the last tier met, relying on ascending thresholds.
        for (BadgeTier t : values()) if (count >= t.threshold(tier)) best = t;
        return best;
    }
}
