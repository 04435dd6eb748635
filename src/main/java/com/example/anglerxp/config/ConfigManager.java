/*
 * Keeps one shared ProgressionData in a static field and mirrors it to anglerxp.json in the Fabric
 * config directory through Gson. load replaces the field from disk, save writes whatever the field
 * holds, and get returns that same object, so changes made to it are what the next save writes.
 */
package com.example.anglerxp.config;

import com.example.anglerxp.progression.ProgressionData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the one {@link ProgressionData} and keeps it as JSON in
 * {@code config/anglerxp.json}. Transient session values are not written.
 */
public final class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("AnglerXP");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts non-null and is only ever reassigned to non-null values, so get never returns null,
     * even before load runs.
     */
    private static ProgressionData data = new ProgressionData();

    private ConfigManager() {
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("anglerxp.json");
    }

    /** Reads the saved progression, or starts fresh when there is none. */
    public static void load() {
        // Reset first, so a missing, empty or unreadable file leaves defaults rather than earlier
        // values.
        data = new ProgressionData();
        Path file = file();
        if (!Files.exists(file)) return;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            ProgressionData loaded = GSON.fromJson(r, ProgressionData.class);
            // Gson gives null for an empty file, and the defaults are kept.
            if (loaded != null) data = loaded;
        } catch (Exception e) {
            LOGGER.error("[AnglerXP] Failed to load {}.", file, e);
        }
    }

    public static ProgressionData get() {
        return data;
    }

    public static void save() {
        Path file = file();
        try {
            // Creates the config folder when needed; a failure is only logged, and the data in
            // memory stays as it was.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOGGER.error("[AnglerXP] Failed to save {}.", file, e);
        }
    }
}
