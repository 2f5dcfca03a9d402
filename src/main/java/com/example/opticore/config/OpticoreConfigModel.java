package com.example.opticore.config;

/**
 * The settings saved in config/opticores.json, at the defaults the config screen gives them.
 */
public class OpticoreConfigModel {
    // Entity culling (distances squared)
    public int passiveMobDistanceSq = 4096;
    public int hostileMobDistanceSq = 4096;
    public int armorStandDistanceSq = 1024;
    public int droppedItemDistanceSq = 1024;
    public int miscEntityDistanceSq = 4096;
    public int itemFrame2DDistance = 12;

    // Block entity culling (distances squared)
    public int storageDistanceSq = 4096;
    public int decorativeDistanceSq = 4096;
    public int machineDistanceSq = 4096;

    // Advanced / experimental
    public boolean aggressiveParticleCulling = true;
    public boolean disableDistantAnimations = true;
    public boolean disableDistantShadows = true;
    public boolean debugMode = false;
    public boolean aggressiveShaderCulling = true;
    public CullMode shaderCullMode = CullMode.AUTO;
    public int manualShaderCullPercentage = 25;
    public boolean enableLoadStabilizer = true;

    // LevelChunk throttling (chunk updates per frame)
    public int chunkUpdatesResting = 10;
    public int chunkUpdatesSprinting = 4;
    public int chunkUpdatesElytra = 1;
}
