/*
 * Checks the config file across its uses: defaults written at start, edits through the config
 * screen, the reload command, an unreadable file, and the auto cull percentage.
 */
package com.example.opticore.config;

import static org.junit.jupiter.api.Assertions.*;

import com.example.opticore.Game;

import com.google.gson.GsonBuilder;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

    /**
     * Each test may change the file or the cached fields, so the defaults are written and cached
     * again before the next test.
     */
    @AfterEach
    void restoreDefaults() {
        ConfigManager.CONFIG = new OpticoreConfigModel();
        ConfigManager.save();
        FastAccessConfig.updateCache();
    }

    @Test
    void startWritesTheDefaultsAndCachesThem() {
        // Game deleted the file before start, so load saved the defaults, and the file matches a
        // pretty-printed fresh model.
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new OpticoreConfigModel()), Game.CONFIG_AT_START);
        assertEquals(10, FastAccessConfig.CHUNK_UPDATES_RESTING);
    }

    @Test
    void screenEditsAndSavesTheSettings() throws Exception {
        assertFalse(Game.run("").contains("[hud]"));
        String screen = Game.run("config");
        assertTrue(screen.contains("Passive Mob Distance Sq: 4096\n"));
        // Under the default AUTO mode the manual entry shows the auto value and is locked.
        assertTrue(screen.contains("Manual Shader Cull %: " + CullMode.computeAutoPercentage() + " (locked)\n"));
        Game.run("Passive Mob Distance Sq=2048");
        Game.run("Enable Debug Overlay=true");
        assertTrue(Game.run("save").contains("[hud] Stutter risk: false, loading busy: false\n"));
        String saved = Files.readString(Game.CONFIG_FILE);
        assertTrue(saved.contains("\"passiveMobDistanceSq\": 2048") && saved.contains("\"debugMode\": true"));
    }

    @Test
    void reloadPutsTheEditedFileInForce() throws Exception {
        // Fields absent from this file keep their defaults, as the chunk budget check below shows.
        Files.writeString(Game.CONFIG_FILE, "{\"aggressiveParticleCulling\": false}");
        assertTrue(Game.run("/opticore reload").contains("[chat] OptiCore configuration reloaded.\n"));
        assertFalse(FastAccessConfig.AGGRESSIVE_PARTICLE_CULLING);
        assertEquals(10, ConfigManager.CONFIG.chunkUpdatesResting);
        assertTrue(Game.run("/opticore nope").contains("Unknown or incomplete command: /opticore nope"));
    }

    @Test
    void brokenFileIsLeftAndTheSettingsStay() throws Exception {
        // This is not valid JSON, so load logs a warning and keeps the settings in force, and
        // nothing rewrites the file.
        Files.writeString(Game.CONFIG_FILE, "{ broken");
        Game.run("/opticore reload");
        assertEquals("{ broken", Files.readString(Game.CONFIG_FILE));
        assertTrue(FastAccessConfig.AGGRESSIVE_PARTICLE_CULLING);
    }

    @Test
    void autoPercentageFallsWithMoreThreads() {
        // 45 - 2*5/2 = 40; 45 - 8*5/2 = 25; 64 threads give -115, which is clamped to 0.
        assertEquals(40, CullMode.computeAutoPercentage(2));
        assertEquals(25, CullMode.computeAutoPercentage(8));
        assertEquals(0, CullMode.computeAutoPercentage(64));
    }
}
