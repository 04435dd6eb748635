// Stand-in for Minecraft's game: the client with a player in a world, driven by typed commands on
// standard input, one a line, until quit or end of input; every draw call of a frame is printed.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_11908;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_746;
import net.minecraft.class_9280;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final Map<String, Integer> KEYS = Map.of("J", GLFW.GLFW_KEY_J, "L", GLFW.GLFW_KEY_L,
            "P", GLFW.GLFW_KEY_P, "LEFT", GLFW.GLFW_KEY_LEFT, "RIGHT", GLFW.GLFW_KEY_RIGHT,
            "ENTER", GLFW.GLFW_KEY_ENTER, "ESCAPE", GLFW.GLFW_KEY_ESCAPE, "F1", GLFW.GLFW_KEY_F1);
    private static final String USAGE = "commands: cast | reel | give N ITEM | take N ITEM | tick [N] | key "
            + "J|L|P|LEFT|RIGHT|ENTER|ESCAPE|F1 | scroll N | chat | ride | dismount | frame | quit"
            + "  (ITEM: a display name, or #ID for an item with that custom model data)";

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        run(new String[] {"tick"}); // the world is joined
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            try {
                run(line.trim().split(" ", 3));
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static void run(String[] c) throws InterruptedException {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        switch (c[0]) {
            // Casting only sets the hook field to a plain object; no bobber entity is spawned,
            // unlike in the game.
            case "cast" -> player.field_7513 = new Object();
            case "reel" -> player.field_7513 = null;
            case "give" -> player.method_31548().insert(item(c[2], Integer.parseInt(c[1])));
            case "take" -> player.method_31548().remove(item(c[2], 0), Integer.parseInt(c[1]));
            case "tick" -> {
                for (int i = c.length > 1 ? Integer.parseInt(c[1]) : 1; i > 0; i--) {
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    Thread.sleep(50);
                }
            }
            case "key" -> {
                Integer key = KEYS.get(c[1].toUpperCase(Locale.ROOT));
                if (key == null) throw new IllegalArgumentException(c[1]);
                if (client.field_1755 != null) client.field_1755.method_25404(new class_11908(key));
                else if (key == GLFW.GLFW_KEY_F1) client.field_1690.field_1842 = !client.field_1690.field_1842;
                else class_304.onKeyPressed(key);
            }
            case "scroll" -> {
                double amount = Double.parseDouble(c[1]);
                if (client.field_1755 != null) client.field_1755.method_25401(0, 0, 0, amount);
            }
            case "chat" -> client.method_1507(new class_408());
            case "ride" -> player.riding = true;
            case "dismount" -> player.riding = false;
            case "frame" -> {
                class_332 ctx = new class_332();
                // The HUD is drawn whatever F1 has set, unlike the game, which skips HUD drawing
                // while the HUD is hidden.
                HudElementRegistry.renderAll(ctx);
                if (client.field_1755 != null) client.field_1755.method_25394(ctx, 0, 0, 0f);
            }
            default -> throw new IllegalArgumentException(c[0]);
        }
    }

    /** An item by display name, or "#ID" for one carrying that custom model data. */
    private static class_1799 item(String spec, int count) {
        if (!spec.startsWith("#")) return new class_1799(spec, null, count);
        return new class_1799("Raw Cod", new class_9280(List.of(Float.parseFloat(spec.substring(1)))), count);
    }
}
