package com.example.opticore.config;

import com.example.opticore.util.LoggerUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Loads and saves config/opticores.json under the game directory.
 */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = Path.of("config", "opticores.json");

    public static OpticoreConfigModel CONFIG = new OpticoreConfigModel();

    /**
     * Reads the file, writing the defaults when it is absent. Fields missing from the file keep their defaults;
     * a file that can't be read is logged and left as it is, and the settings in force stay.
     */
    public static void load() {
        if (!Files.exists(CONFIG_FILE)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            OpticoreConfigModel loaded = GSON.fromJson(reader, OpticoreConfigModel.class);
            if (loaded != null) CONFIG = loaded;
        } catch (Exception e) {
            LoggerUtil.warn("Could not read " + CONFIG_FILE + ", keeping the current settings: " + e.getMessage());
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(CONFIG));
        } catch (Exception e) {
            LoggerUtil.warn("Could not save " + CONFIG_FILE + ": " + e.getMessage());
        }
    }
}
