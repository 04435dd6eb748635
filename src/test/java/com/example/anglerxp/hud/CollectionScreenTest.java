package com.example.anglerxp.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.anglerxp.TestGame;
import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.progression.ProgressionData;

import java.nio.file.Files;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_11908;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The collection screen, opened with J, and the prestige prompt on it. */
class CollectionScreenTest {
    private final class_310 client = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    @BeforeEach
    void openWithJ() throws Exception {
        TestGame.freshConfig();
        class_304.onKeyPressed(GLFW.GLFW_KEY_J);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertInstanceOf(CollectionScreen.class, client.field_1755);
    }

    private void key(int key) {
        client.field_1755.method_25404(new class_11908(key));
    }

    private String render() throws Exception {
        return TestGame.printed(() -> client.field_1755.method_25394(new class_332(), 0, 0, 0f));
    }

    @Test
    void legacyViewThemeSelectorAndEscape() throws Exception {
        ConfigManager.get().totalXp = 550;  // level 5: Vanilla and Ocean unlocked
        key(GLFW.GLFW_KEY_RIGHT);
        assertEquals("OCEAN", ConfigManager.get().selectedTheme);
        key(GLFW.GLFW_KEY_RIGHT);
        assertEquals("DEFAULT", ConfigManager.get().selectedTheme);
        key(GLFW.GLFW_KEY_LEFT);
        assertEquals("OCEAN", ConfigManager.get().selectedTheme);
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"selectedTheme\": \"OCEAN\""));

        key(GLFW.GLFW_KEY_L);
        assertTrue(render().contains("Legacy — 0 past lives"));
        key(GLFW.GLFW_KEY_L);
        assertTrue(render().contains("HUD Theme: Ocean"));
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
    }

    @Test
    void listsSpeciesMostCaughtFirstWithBadgesAndScrolls() throws Exception {
        String[] keys = {"perch", "bluegill", "rainbow_trout", "largemouth_bass", "northern_pike", "sturgeon", "golden_koi"};
        for (int i = 0; i < keys.length; i++) ConfigManager.get().collection.put(keys[i], 300 - i);
        String list = render();
        assertTrue(list.indexOf("\"Yellow Perch\"") < list.indexOf("\"Bluegill\""));
        assertTrue(list.contains("text \"Bronze\""));
        assertFalse(list.contains("Golden Koi"));  // six rows fit

        client.field_1755.method_25401(0, 0, 0, -1);
        list = render();
        assertFalse(list.contains("Yellow Perch"));
        assertTrue(list.contains("Golden Koi"));
    }

    @Test
    void prestigeNeedsLevel75() throws Exception {
        key(GLFW.GLFW_KEY_P);
        assertFalse(render().contains("Prestige to"));
    }

    @Test
    void prestigeConfirmCancelsOnEscapeAndArchivesOnEnter() throws Exception {
        ProgressionData d = ConfigManager.get();
        d.totalXp = 1_382_000;  // level 75
        d.collection.put("bluegill", 3);
        key(GLFW.GLFW_KEY_P);
        assertTrue(render().contains("Prestige to ✦I?"));
        key(GLFW.GLFW_KEY_ESCAPE);
        assertFalse(render().contains("Prestige to"));
        assertEquals(0, d.prestige);

        key(GLFW.GLFW_KEY_P);
        key(GLFW.GLFW_KEY_ENTER);
        assertEquals(1, d.prestige);
        assertEquals(75, d.legacy.get(0).level);
        assertEquals(3, d.legacy.get(0).collection.get("bluegill"));
        assertEquals(0, d.totalXp);
        assertTrue(d.collection.isEmpty());
        assertTrue(client.field_1755 instanceof CollectionScreen);
    }
}
