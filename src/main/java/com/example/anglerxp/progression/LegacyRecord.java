/*
 * Holds one finished run's totals as a standalone record that is appended to the prestige history.
 */
package com.example.anglerxp.progression;

import java.util.HashMap;
import java.util.Map;

/** Frozen snapshot of a completed prestige run. */
public class LegacyRecord {
    public int prestige;
    public long dateMillis;
    public int level;
    public long totalXp;
    public long lifetimeCatches;
    public int distinctSpecies;
    public int bestStreak;
    public long fishingMillis;
    public Map<String, Integer> collection = new HashMap<>();
    public Map<String, Integer> tierCounts = new HashMap<>();

    /**
     * Must run before the run is reset: both maps are copied into new HashMaps so later clears of
     * the live maps leave the record intact, level is recomputed from totalXp, and distinctSpecies
     * is the collection's key count.
     */
    public static LegacyRecord snapshot(ProgressionData data, int prestigeNumber) {
        LegacyRecord r = new LegacyRecord();
        r.prestige = prestigeNumber;
        r.dateMillis = System.currentTimeMillis();
        r.level = data.level();
        r.totalXp = data.totalXp;
        r.lifetimeCatches = data.lifetimeCatches;
        r.distinctSpecies = data.distinctCollected();
        r.bestStreak = data.bestStreak;
        r.fishingMillis = data.fishingMillis;
        r.collection = new HashMap<>(data.collection);
        r.tierCounts = new HashMap<>(data.tierCounts);
        return r;
    }
}
