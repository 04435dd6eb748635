package com.example.anglerxp.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.example.anglerxp.TestGame;
import com.example.anglerxp.progression.LegacyRecord;
import com.example.anglerxp.progression.ProgressionData;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigManagerTest {

    @Test
    void keepsProgressionLegacyAndOptionsButNotSessionValues() throws Exception {
        TestGame.freshConfig();
        ProgressionData d = ConfigManager.get();
        d.totalXp = 1234;
        d.collection.put("perch", 4);
        d.legacy.add(LegacyRecord.snapshot(d, 1));
        d.replaceXpBar = false;
        d.tintInterfaces = false;
        d.sessionCatches = 9;
        d.currentStreak = 3;
        ConfigManager.save();
        ConfigManager.load();

        ProgressionData loaded = ConfigManager.get();
        assertNotSame(d, loaded);
        assertEquals(1234, loaded.totalXp);
        assertEquals(4, loaded.collection.get("perch"));
        assertEquals(1234, loaded.legacy.get(0).totalXp);
        assertFalse(loaded.replaceXpBar);
        assertFalse(loaded.tintInterfaces);
        assertEquals(0, loaded.sessionCatches);
        assertEquals(0, loaded.currentStreak);
    }

    @Test
    void startsFreshFromAnUnreadableFile() throws Exception {
        ConfigManager.get().totalXp = 5;
        Files.createDirectories(TestGame.CONFIG.getParent());
        Files.writeString(TestGame.CONFIG, "{ not json");
        ConfigManager.load();
        assertEquals(0, ConfigManager.get().totalXp);
    }
}
