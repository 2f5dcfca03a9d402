package com.example.opticore;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * The stand-in client, started once with the mod loaded as the host loads it, in a game directory without a config.
 */
public class Game {
    public static final Path CONFIG_FILE = Path.of("config", "opticores.json");
    public static final String CONFIG_AT_START;
    public static final Minecraft MC = Minecraft.getInstance();

    static {
        try {
            // Deleting first makes the start write the defaults, which CONFIG_AT_START keeps for
            // the config test.
            Files.deleteIfExists(CONFIG_FILE);
            Main.start();
            CONFIG_AT_START = Files.readString(CONFIG_FILE);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static String run(String line) {
        return Main.run(line);
    }
}
