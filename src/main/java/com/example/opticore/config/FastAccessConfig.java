package com.example.opticore.config;

/**
 * Static copies of the settings that hot code reads, and the runtime flags of the frame pipeline.
 */
public class FastAccessConfig {

    // Cached settings, refreshed by updateCache()
    public static boolean ENABLE_LOAD_STABILIZER = true;
    public static boolean AGGRESSIVE_PARTICLE_CULLING = true;
    public static boolean DEBUG_MODE = false;
    public static int CHUNK_UPDATES_RESTING = 10;
    public static int CHUNK_UPDATES_SPRINTING = 4;
    public static int CHUNK_UPDATES_ELYTRA = 1;

    // Runtime flags, set each frame by MixinLevelRenderer
    public static boolean chunkLoadingBusy = false;
    public static boolean isStutterRisk = false;

    public static void updateCache() {
        OpticoreConfigModel config = ConfigManager.CONFIG;
        ENABLE_LOAD_STABILIZER = config.enableLoadStabilizer;
        AGGRESSIVE_PARTICLE_CULLING = config.aggressiveParticleCulling;
        DEBUG_MODE = config.debugMode;
        CHUNK_UPDATES_RESTING = config.chunkUpdatesResting;
        CHUNK_UPDATES_SPRINTING = config.chunkUpdatesSprinting;
        CHUNK_UPDATES_ELYTRA = config.chunkUpdatesElytra;
    }
}
