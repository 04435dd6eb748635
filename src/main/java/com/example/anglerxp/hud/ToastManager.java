/*
 * Shows queued notifications one at a time, oldest first: queue appends to a shared static deque,
 * and render, called each frame, moves the head into the active slot, times it from that frame,
 * draws it, and clears it after 3 s.
 */
package com.example.anglerxp.hud;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Queues short-lived notifications and draws a mod-owned slide/fade toast. */
public final class ToastManager {
    private record Toast(String title, String subtitle, int color, long shownAt) {
    }

    private static final Deque<Toast> queue = new ArrayDeque<>();
    private static Toast active = null;

    private static final long DURATION_MS = 3000;
    private static final int WIDTH = 160;
    private static final int HEIGHT = 32;

    private ToastManager() {
    }

    public static void queue(String title, String subtitle, int color) {
        // shownAt stays 0 here; the clock starts only when render promotes the toast, so time
        // spent waiting in the queue never shortens its display.
        queue.add(new Toast(title, subtitle, color, 0));
    }

    public static void render(class_332 ctx) {
        class_310 client = class_310.method_1551();
        long now = System.currentTimeMillis();

        if (active == null && !queue.isEmpty()) {
            Toast t = queue.poll();
            active = new Toast(t.title, t.subtitle, t.color, now);
        }
        if (active == null) return;

        long age = now - active.shownAt;
        if (age > DURATION_MS) {
            active = null;
            return;
        }

        int screenW = ctx.method_51421();
        // Slides in over 250 ms: at age 125 the slide is 0.5, so only 80 of the 160 pixels are on
        // screen.
        float slide = age < 250 ? (age / 250f) : 1f;           // ease in
        // Fades over the last 500 ms: at age 2750 the fade is 0.5, giving alpha 127.
        float fade = age > DURATION_MS - 500 ? ((DURATION_MS - age) / 500f) : 1f;
        int alpha = ((int) (Math.max(0f, Math.min(1f, fade)) * 255)) & 0xFF;
        int a = alpha << 24;

        int x = screenW - (int) (WIDTH * slide) - 6;
        int y = 32;

        ctx.method_25294(x, y, x + WIDTH, y + HEIGHT, (Math.min(alpha, 200) << 24) | 0x101418);
        ctx.method_25294(x, y, x + 3, y + HEIGHT, a | (active.color & 0xFFFFFF));

        class_327 tr = client.field_1772;
        ctx.method_25303(tr, active.title, x + 8, y + 6, a | (active.color & 0xFFFFFF));
        ctx.method_25303(tr, active.subtitle, x + 8, y + 18, a | 0xCFCFCF);
    }
}
