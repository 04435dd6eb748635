package com.example.anglerxp.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.anglerxp.TestGame;
import com.example.anglerxp.config.ConfigManager;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CatchDetectorTest {
    private final class_310 client = class_310.method_1551();
    private class_746 player;

    /** A new player with no line out, long past any grace window or cooldown. */
    @BeforeEach
    void newPlayer() throws Exception {
        TestGame.freshConfig();
        player = client.field_1724 = new class_746();
        tick(200);
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) CatchDetector.tick(client);
    }

    private void give(int n) {
        player.method_31548().insert(new class_1799("Bluegill", null, n));
    }

    private long catches() {
        return ConfigManager.get().lifetimeCatches;
    }

    @Test
    void creditsFishCaughtWhileTheLineIsOut() {
        player.field_7513 = new Object();
        tick(1);
        give(2);
        tick(1);
        assertEquals(2, catches());
        assertEquals(2, ConfigManager.get().collection.get("bluegill"));
    }

    @Test
    void creditsWithinTheGraceWindowOnly() {
        player.field_7513 = new Object();
        tick(1);
        player.field_7513 = null;
        tick(50);
        give(1);
        tick(1);
        assertEquals(1, catches());
        tick(100);
        give(1);
        tick(1);
        assertEquals(1, catches());
    }

    @Test
    void doesNotCreditARiseOfMoreThanFourInOneTick() {
        player.field_7513 = new Object();
        tick(1);
        give(5);
        tick(1);
        assertEquals(0, catches());
    }

    @Test
    void fishLeavingTheInventoryStopsCreditingForAWhile() {
        give(3);
        tick(1);
        player.field_7513 = new Object();
        tick(1);
        player.method_31548().remove(new class_1799("Bluegill", null, 0), 2);
        tick(1);
        give(1);
        tick(1);
        assertEquals(0, catches());
        tick(60);
        give(1);
        tick(1);
        assertEquals(1, catches());
    }

    @Test
    void countsTimeWithTheLineOut() throws Exception {
        player.field_7513 = new Object();
        tick(1);
        Thread.sleep(60);
        tick(1);
        assertTrue(ConfigManager.get().fishingMillis >= 50);
        assertTrue(ConfigManager.get().sessionFishingMillis >= 50);
    }
}
