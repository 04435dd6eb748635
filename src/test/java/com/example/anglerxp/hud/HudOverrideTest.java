package com.example.anglerxp.hud;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.anglerxp.TestGame;
import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.progression.ProgressionData;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class HudOverrideTest {
    private static final String VANILLA_BAR = "quad 122 304 211 216 #FFFFFFFF";

    private static String frame() throws Exception {
        return TestGame.printed(() -> HudElementRegistry.renderAll(new class_332()));
    }

    @Test
    void xpBarShowsTheAnglerLevelUnlessOffRidingOrVanillaTheme() throws Exception {
        TestGame.start();
        ProgressionData d = ConfigManager.get();
        d.totalXp = 700;             // level 5, half way to 6
        d.selectedTheme = "OCEAN";
        String frame = frame();
        assertTrue(frame.contains("fill 122 211 213 216 #FF29B6F6") && frame.contains("text \"5\" 210 200 #FF4FC3F7"), frame);
        assertTrue(!frame.contains(VANILLA_BAR));

        d.replaceXpBar = false;
        assertTrue(frame().contains(VANILLA_BAR));
        d.replaceXpBar = true;
        class_310.method_1551().field_1724.riding = true;
        assertTrue(frame().contains(VANILLA_BAR));
        class_310.method_1551().field_1724.riding = false;
        d.selectedTheme = "DEFAULT";
        assertTrue(frame().contains(VANILLA_BAR));
    }
}
