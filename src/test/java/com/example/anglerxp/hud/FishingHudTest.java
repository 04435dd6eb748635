package com.example.anglerxp.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.anglerxp.TestGame;
import com.example.anglerxp.config.ConfigManager;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class FishingHudTest {

    @Test
    void drawnInTheThemeOnlyWithALineOutAndTheHudShown() throws Exception {
        TestGame.freshConfig();
        class_310 client = class_310.method_1551();
        TestGame.Action render = () -> FishingHud.render(new class_332());
        assertEquals("", TestGame.printed(render));

        client.field_1724.field_7513 = new Object();
        ConfigManager.get().totalXp = 700;
        ConfigManager.get().selectedTheme = "OCEAN";
        String hud = TestGame.printed(render);
        assertTrue(hud.contains("text \"Angler Lv. 5\" 10 10 #FF4FC3F7"), hud);
        assertTrue(hud.contains("text \"150 / 300 xp\""), hud);

        client.field_1690.field_1842 = true;
        assertEquals("", TestGame.printed(render));
    }
}
