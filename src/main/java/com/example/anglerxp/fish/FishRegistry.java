package com.example.anglerxp.fish;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Identifies custom fish and their base price at runtime, with no per-fish code.
 *
 * Fish are recognized primarily by the custom model data component, falling
 * back to the item's display name. Lookup is a single hash probe.
 */
public final class FishRegistry {

    private static final Logger LOGGER = LoggerFactory.getLogger("AnglerXP");
    private static final String RESOURCE = "/assets/anglerxp/fish_base_prices.csv";

    // Resolution tables, built once. Keyed maps make lookup O(1) regardless of
    // fish count.
    private static final Map<Integer, FishData> byModelData = new HashMap<>();
    private static final Map<String, FishData> byKey = new HashMap<>();
    private static final Map<String, FishData> byName = new HashMap<>();

    private static boolean loaded = false;

    private FishRegistry() {
    }

    /** Load the bundled table once. Safe to call repeatedly. */
    public static synchronized void load() {
        // loaded is set before reading, so a missing or broken table is not retried on each
        // identify call; the maps keep whatever rows were read.
        if (loaded) return;
        loaded = true;
        try (InputStream in = FishRegistry.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                LOGGER.error("[AnglerXP] Fish table {} not found on classpath.", RESOURCE);
                return;
            }
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String header = r.readLine();
                if (header == null) return;
                Map<String, Integer> col = headerIndex(header);
                String row;
                while ((row = r.readLine()) != null) {
                    if (row.isBlank()) continue;
                    // The -1 limit keeps trailing empty fields so every column index exists.
                    // Splitting ignores quotes, so a comma inside a name shifts the later columns.
                    String[] f = row.split(",", -1);
                    try {
                        FishData fish = new FishData(
                                f[col.get("key")].trim(),
                                f[col.get("name")].trim(),
                                f[col.get("rarity")].trim().toUpperCase(Locale.ROOT),
                                Integer.parseInt(f[col.get("model_data_id")].trim()),
                                Integer.parseInt(f[col.get("base_price")].trim()));
                        // On a duplicate model data id, key or name, the later row replaces the
                        // earlier one in that map only; the earlier fish may still be found
                        // through its other keys.
                        byModelData.put(fish.modelDataId(), fish);
                        byKey.put(fish.key(), fish);
                        byName.put(normalize(fish.name()), fish);
                    } catch (RuntimeException skip) {
                        LOGGER.warn("[AnglerXP] Skipping malformed fish row: {}", row);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("[AnglerXP] Failed to load fish table.", e);
        }
        // Counts distinct model data ids, so it is lower than the number of rows when ids repeat.
        LOGGER.info("[AnglerXP] Loaded {} fish definitions.", byModelData.size());
    }

    /**
     * Resolve a stack to a tracked fish, or {@code null} if it isn't one.
     * Primary: custom model data. Fallback: display name.
     */
    public static FishData identify(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        // Loads on demand if called before onInitializeClient.
        if (!loaded) load();

        Integer modelData = modelDataOf(stack);
        if (modelData != null) {
            FishData byData = byModelData.get(modelData);
            // A stack with unknown model data still falls through to the name match.
            if (byData != null) return byData;
        }
        // Fallback: match the item's display name against the table.
        return byName.get(normalize(stack.method_7964().getString()));
    }

    public static FishData getByKey(String key) {
        if (!loaded) load();
        return byKey.get(key);
    }

    public static boolean isFish(class_1799 stack) {
        return identify(stack) != null;
    }

    /** The first float of the custom model data component, rounded. */
    private static Integer modelDataOf(class_1799 stack) {
        class_9280 cmd = stack.method_58694(class_9334.field_49637);
        if (cmd == null || cmd.comp_3354().isEmpty()) return null;
        Float first = cmd.comp_3354().get(0);
        // Rounding means e.g. 1000.6f and 1001.4f both resolve to id 1001.
        return first == null ? null : Math.round(first);
    }

    private static Map<String, Integer> headerIndex(String header) {
        Map<String, Integer> col = new HashMap<>();
        String[] cols = header.split(",", -1);
        // If a header name repeats, the later column wins.
        for (int i = 0; i < cols.length; i++) col.put(cols[i].trim(), i);
        return col;
    }

    private static String normalize(String s) {
        // Trimming and lower-casing make name matching ignore case and surrounding spaces; e.g. "
        // Cod" matches "cod".
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
