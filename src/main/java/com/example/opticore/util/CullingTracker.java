package com.example.opticore.util;

/**
 * Counts what the mod culls. reset() starts each frame anew and keeps what the frame before counted.
 */
public class CullingTracker {

    public static int particlesCulled = 0;
    public static int entityTicksSkipped = 0;
    public static int mobAiSkipped = 0;

    public static int lastParticlesCulled = 0;
    public static int lastEntityTicksSkipped = 0;
    public static int lastMobAiSkipped = 0;

    public static void reset() {
        lastParticlesCulled = particlesCulled;
        lastEntityTicksSkipped = entityTicksSkipped;
        lastMobAiSkipped = mobAiSkipped;
        particlesCulled = entityTicksSkipped = mobAiSkipped = 0;
    }
}
