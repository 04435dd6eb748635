package com.example.anglerxp.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.anglerxp.TestGame;
import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.hud.ToastManager;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class CatchHandlerTest {

    @Test
    void creditsXpWithTheStreakBonusCountsAndCallouts() throws Exception {
        TestGame.freshConfig();
        class_1799 koi = new class_1799("Golden Koi", null, 1);
        String sounds = TestGame.printed(() -> {
            CatchHandler.onCatch(new class_1799("Lake Sturgeon", null, 1));  // 40 xp: new species, Epic
            CatchHandler.onCatch(koi, 2);  // 105 + 110 xp with the streak: new species, level 3
        });
        ProgressionData d = ConfigManager.get();
        assertEquals(255, d.totalXp);
        assertEquals(3, d.currentStreak);
        assertEquals(3, d.bestStreak);
        assertEquals(3, d.lifetimeCatches);
        assertEquals(3, d.sessionCatches);
        assertEquals(2, d.collection.get("golden_koi"));
        assertEquals(1, d.tierCounts.get("EPIC"));
        assertEquals(List.of("sound field_14709 0.6 1.4", "sound field_14709 0.6 1.2",
                "sound field_14709 0.6 1.4", "sound field_15195 0.6 1.0"), sounds.lines().toList());
        assertTrue(TestGame.printed(() -> ToastManager.render(new class_332())).contains("\"New Discovery!\""));
    }
}
