package com.example.anglerxp.hud;

import com.example.anglerxp.progression.ProgressionData;

import java.util.Locale;

/**
 * HUD color themes, unlocked by level or by prestige count. Every theme except
 * Vanilla also tints GUI textures with a softened version of its accent.
 */
public enum HudTheme {
    /**
     * Arguments in order are name, unlock level, prestige count needed, then ARGB colors for bg,
     * border, accent, bar, textPrimary and highlight. Prestige themes use Integer.MAX_VALUE as
     * their level so the level check alone can never unlock them.
     */
    DEFAULT("Vanilla", 0, 0, 0xB0101418, 0xFF2A2F36, 0xFFFFD700, 0xFF33C24D, 0xFFB8C0CC, 0xFF8AD7FF),
    OCEAN("Ocean", 5, 0, 0xB00A1A2A, 0xFF1E3A52, 0xFF4FC3F7, 0xFF29B6F6, 0xFFB3E5FC, 0xFF80DEEA),
    FOREST("Forest", 15, 0, 0xB00E1A0E, 0xFF24401E, 0xFF9CCC65, 0xFF66BB6A, 0xFFC5E1A5, 0xFFAED581),
    SUNSET("Sunset", 30, 0, 0xB02A1014, 0xFF4A1E24, 0xFFFFB74D, 0xFFFF7043, 0xFFFFCCBC, 0xFFFF8A65),
    MIDNIGHT("Midnight", 50, 0, 0xB0140A2A, 0xFF2E1E52, 0xFFB388FF, 0xFF7E57C2, 0xFFD1C4E9, 0xFF9575CD),
    PRESTIGE_GOLD("Prestige Gold", 75, 0, 0xB02A2410, 0xFF52481E, 0xFFFFD700, 0xFFFFC107, 0xFFFFECB3, 0xFFFFE082),

    // Prestige cosmetics (unlocked by prestige count, not level)
    ABYSSAL("Abyssal", Integer.MAX_VALUE, 1, 0xB0001014, 0xFF0A3A40, 0xFF26C6DA, 0xFF00ACC1, 0xFFB2EBF2, 0xFF4DD0E1),
    CRIMSON("Crimson", Integer.MAX_VALUE, 2, 0xB01A0608, 0xFF4A1018, 0xFFFF5252, 0xFFE53935, 0xFFFFCDD2, 0xFFFF8A80),
    VOID("Void", Integer.MAX_VALUE, 3, 0xB00A0014, 0xFF2A0A40, 0xFFE040FB, 0xFFAA00FF, 0xFFE1BEE7, 0xFFEA80FC);

    public final String displayName;
    public final int unlockLevel;
    /** Prestige count required to unlock; 0 = unlocked by level. */
    public final int prestigeRequired;
    public final int bg;
    public final int border;
    public final int accent;
    public final int bar;
    public final int textPrimary;
    public final int highlight;

    HudTheme(String displayName, int unlockLevel, int prestigeRequired, int bg, int border, int accent,
             int bar, int textPrimary, int highlight) {
        this.displayName = displayName;
        this.unlockLevel = unlockLevel;
        this.prestigeRequired = prestigeRequired;
        this.bg = bg;
        this.border = border;
        this.accent = accent;
        this.bar = bar;
        this.textPrimary = textPrimary;
        this.highlight = highlight;
    }

    public boolean isUnlocked(int level, int prestige) {
        // A nonzero prestige requirement replaces the level check completely, so a high level
        // never unlocks a prestige theme.
        if (prestigeRequired > 0) return prestige >= prestigeRequired;
        return level >= unlockLevel;
    }

    public boolean tints() {
        return this != DEFAULT;
    }

    /**
     * GUI grading tint, softened so item/slot colors stay recognizable
     * (we blend toward white by 50%).
     */
    public int guiTint() {
        // Accent alpha is ignored and the result is always opaque. Example: Ocean accent
        // 0xFF4FC3F7 gives red 79 → 255-(176/2)=167, green 195 → 225, blue 247 → 251, so the tint
        // is 0xFFA7E1FB.
        int r = (accent >> 16) & 0xFF;
        int g = (accent >> 8) & 0xFF;
        int b = accent & 0xFF;
        r = 255 - ((255 - r) / 2);
        g = 255 - ((255 - g) / 2);
        b = 255 - ((255 - b) / 2);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * The theme that should actually render right now: the selected one if the
     * player has unlocked it, otherwise Vanilla (selection persists silently).
     */
    public static HudTheme active(String selectedName, int level, int prestige) {
        // byName never returns null. A locked selection renders as DEFAULT, but selectedTheme
        // itself stays unchanged.
        HudTheme t = byName(selectedName);
        return t.isUnlocked(level, prestige) ? t : DEFAULT;
    }

    public static HudTheme active(ProgressionData data) {
        return active(data.selectedTheme, data.level(), data.prestige);
    }

    public static HudTheme byName(String name) {
        if (name == null) return DEFAULT;
        try {
            // Case and surrounding spaces are ignored. Locale.ROOT keeps uppercasing independent
            // of the default locale.
            return HudTheme.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            return DEFAULT;
        }
    }
}
