/*
 * Maps a level to the highest title whose minimum level it reaches.
 */
package com.example.anglerxp.progression;

/** Level-gated titles. */
public enum AnglerTitle {
    NOVICE("Novice", 0),
    APPRENTICE("Apprentice Angler", 5),
    ANGLER("Angler", 10),
    SKILLED("Skilled Angler", 20),
    EXPERT("Expert Angler", 35),
    MASTER("Master Angler", 50),
    GRANDMASTER("Grandmaster Angler", 75),
    LEGENDARY("Legendary Angler", 100);

    public final String displayName;
    public final int minLevel;

    AnglerTitle(String displayName, int minLevel) {
        this.displayName = displayName;
        this.minLevel = minLevel;
    }

    public static AnglerTitle forLevel(int level) {
        AnglerTitle best = NOVICE;
        // Keeps the last match, so it relies on ascending minLevel order; level 34 ends at
        // SKILLED, and negative levels stay NOVICE.
        for (AnglerTitle t : values()) if (level >= t.minLevel) best = t;
        return best;
    }

}
