package com.example.anglerxp.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.anglerxp.hud.HudTheme;

import org.junit.jupiter.api.Test;

class ProgressionRulesTest {

    @Test
    void levelCurve() {
        assertEquals(50, ProgressionData.xpForLevel(0));
        assertEquals(210, ProgressionData.xpForLevel(4));
        ProgressionData d = new ProgressionData();
        d.totalXp = 549;
        assertEquals(4, d.level());
        assertEquals(209, d.xpIntoLevel());
        d.totalXp = 560;
        assertEquals(5, d.level());
        assertEquals(10, d.xpIntoLevel());
    }

    @Test
    void badgeThresholdsScaleByTier() {
        assertEquals(250, BadgeTier.BRONZE.threshold(CatchTier.COMMON));
        assertEquals(13, BadgeTier.BRONZE.threshold(CatchTier.EPIC));
        assertEquals(BadgeTier.NONE, BadgeTier.forCount(4, CatchTier.LEGENDARY));
        assertEquals(BadgeTier.BRONZE, BadgeTier.forCount(5, CatchTier.LEGENDARY));
        assertEquals(BadgeTier.DIAMOND, BadgeTier.forCount(25000, CatchTier.fromRarity("unknown")));
    }

    @Test
    void titlesByLevel() {
        assertEquals(AnglerTitle.NOVICE, AnglerTitle.forLevel(4));
        assertEquals(AnglerTitle.APPRENTICE, AnglerTitle.forLevel(5));
        assertEquals(AnglerTitle.LEGENDARY, AnglerTitle.forLevel(250));
    }

    @Test
    void themesUnlockByLevelOrPrestigeElseVanilla() {
        assertEquals(HudTheme.DEFAULT, HudTheme.active("OCEAN", 4, 0));
        assertEquals(HudTheme.OCEAN, HudTheme.active("ocean", 5, 0));
        assertEquals(HudTheme.DEFAULT, HudTheme.active("ABYSSAL", 500, 0));
        assertEquals(HudTheme.ABYSSAL, HudTheme.active("ABYSSAL", 0, 1));
        assertEquals(HudTheme.DEFAULT, HudTheme.active("no such theme", 100, 3));
    }

    @Test
    void romanAndDurationsAtTheirEdges() {
        assertEquals("0", ProgressionData.roman(0));
        assertEquals("IV", ProgressionData.roman(4));
        assertEquals("MMMCMXCIX", ProgressionData.roman(3999));
        assertEquals("4000", ProgressionData.roman(4000));
        assertEquals("59s", ProgressionData.formatDuration(59_999));
        assertEquals("1m 0s", ProgressionData.formatDuration(60_000));
        assertEquals("1h 0m", ProgressionData.formatDuration(3_600_000));
        assertEquals("1d 1h", ProgressionData.formatDuration(90_000_000));
    }
}
