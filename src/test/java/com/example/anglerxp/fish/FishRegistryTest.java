package com.example.anglerxp.fish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_9280;

import org.junit.jupiter.api.Test;

class FishRegistryTest {

    @Test
    void identifiesByModelDataFirstThenByName() {
        assertEquals("bluegill", FishRegistry.identify(new class_1799("Golden Koi", new class_9280(List.of(1001f)), 1)).key());
        assertEquals("golden_koi", FishRegistry.identify(new class_1799(" golden koi", new class_9280(List.of(9999f)), 1)).key());
        assertEquals("EPIC", FishRegistry.identify(new class_1799("Lake Sturgeon", null, 1)).rarity());
        assertNull(FishRegistry.identify(new class_1799("Dirt", null, 1)));
    }
}
