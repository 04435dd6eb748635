package com.example.anglerxp.hud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.anglerxp.TestGame;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class ToastManagerTest {

    @Test
    void drawsQueuedToastsOneAtATime() throws Exception {
        ToastManager.queue("First", "one", 0xFFAA00);
        ToastManager.queue("Second", "two", 0xFFAA00);
        TestGame.Action render = () -> ToastManager.render(new class_332());
        String shown = TestGame.printed(render);
        assertTrue(shown.contains("\"First\""), shown);
        assertFalse(shown.contains("Second"));

        Thread.sleep(3100);
        assertFalse(TestGame.printed(render).contains("First"));
        assertTrue(TestGame.printed(render).contains("\"Second\""));
    }
}
