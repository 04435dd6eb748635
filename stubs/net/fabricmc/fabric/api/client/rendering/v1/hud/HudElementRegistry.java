// Stand-in for Fabric API's HudElementRegistry: HUD elements in drawing order, starting with
// vanilla's XP bar and level number, which draw the player's vanilla experience.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    static {
        ELEMENTS.put(VanillaHudElements.INFO_BAR, (ctx, tick) -> {
            class_746 player = class_310.method_1551().field_1724;
            int x = ctx.method_51421() / 2 - 91;
            int y = ctx.method_51443() - 29;
            // Both the empty bar and its fill are drawn as plain quads with null pipeline and
            // texture here, where vanilla draws sprites.
            ctx.drawTexturedQuad(null, null, x, x + 182, y, y + 5, 0f, 1f, 0f, 1f, 0xFFFFFFFF);
            int fill = (int) (player.experienceProgress * 183);
            if (fill > 0) ctx.drawTexturedQuad(null, null, x, x + fill, y, y + 5, 0f, 1f, 0f, 1f, 0xFFFFFFFF);
        });
        ELEMENTS.put(VanillaHudElements.EXPERIENCE_LEVEL, (ctx, tick) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724.experienceLevel > 0) {
                ctx.method_25300(client.field_1772, String.valueOf(client.field_1724.experienceLevel),
                        ctx.method_51421() / 2, ctx.method_51443() - 40, 0xFF80FF20);
            }
        });
    }

    public static void addLast(class_2960 id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    public static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        ELEMENTS.put(id, replacer.apply(ELEMENTS.get(id)));
    }

    /** Draws every element in order. */
    public static void renderAll(class_332 ctx) {
        // The tick counter is passed as null, unlike Fabric API, which gives each element the
        // frame's RenderTickCounter.
        ELEMENTS.values().forEach(e -> e.render(ctx, null));
    }
}
