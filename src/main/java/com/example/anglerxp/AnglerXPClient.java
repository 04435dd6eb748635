/*
 * Sets up the client at startup: it loads saved progression and the fish table, then registers a
 * key binding, a per-tick callback and two HUD layers before handing the vanilla XP bar to
 * HudOverride. The tick callback feeds CatchDetector and opens CollectionScreen when the key is
 * pressed, while the HUD layers draw FishingHud and ToastManager.
 */
package com.example.anglerxp;

import com.example.anglerxp.config.ConfigManager;
import com.example.anglerxp.event.CatchDetector;
import com.example.anglerxp.fish.FishRegistry;
import com.example.anglerxp.hud.CollectionScreen;
import com.example.anglerxp.hud.FishingHud;
import com.example.anglerxp.hud.HudOverride;
import com.example.anglerxp.hud.ToastManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client entry: state, the detector tick, and the HUD &amp; Collection UI.
 */
public class AnglerXPClient implements ClientModInitializer {

    /**
     * Assigned in onInitializeClient before the tick callback that polls it is registered, so the
     * callback never reads it as null.
     */
    private static class_304 openCollection;

    @Override
    public void onInitializeClient() {
        ConfigManager.load();
        // Loading here moves the table read to startup; FishRegistry.load returns at once on later
        // calls, and identify would otherwise trigger the load on the first tick.
        FishRegistry.load();

        openCollection = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.anglerxp.collection", class_3675.class_307.field_1668, GLFW.GLFW_KEY_J,
                class_304.class_11900.field_62556));

        // Drives catch detection; opens the Collection screen.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            CatchDetector.tick(client);
            // Looping until the binding reports no further press handles every press queued since
            // the last tick; a screen is opened only while a player exists, the same field
            // CatchDetector treats as the player.
            while (openCollection.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(new CollectionScreen());
                }
            }
        });

        HudElementRegistry.addLast(class_2960.method_60655("anglerxp", "fishing_hud"),
                (drawContext, tickCounter) -> FishingHud.render(drawContext));
        // Appended after fishing_hud, so toasts draw on top of it.
        HudElementRegistry.addLast(class_2960.method_60655("anglerxp", "toasts"),
                (drawContext, tickCounter) -> ToastManager.render(drawContext));

        // Replaces the vanilla XP bar + level number with the angler's-level
        // versions (toggleable via the replaceXpBar config).
        HudOverride.register();
    }
}
