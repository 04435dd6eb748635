package com.example.anglerxp;

import com.example.anglerxp.config.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Starts the mod in the stand-in client from a fresh config, and reads what the game prints. */
public final class TestGame {
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("anglerxp.json");

    public interface Action {
        void run() throws Exception;
    }

    /** The client entrypoint, as the launcher calls it (without weaving the mixin). */
    public static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        new AnglerXPClient().onInitializeClient();
    }

    public static void freshConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
        ConfigManager.load();
    }

    /** The lines an action prints: draw calls and sounds. */
    public static String printed(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
