/*
 * Keeps a moving average of the time between tick calls and maps it to a shadow distance
 * multiplier.
 */
package com.example.opticore.chunk;

/**
 * Scales shadow distance down while frames come slower than 60 FPS.
 */
public class DynamicQualityScaler {

    private static final double TARGET_FRAME_NANOS = 1_000_000_000.0 / 60;
    private static final double MIN_SHADOW_MULTIPLIER = 0.25;

    private static long lastFrameStart = 0;
    private static double smoothedFrameNanos = TARGET_FRAME_NANOS;

    // Called once per frame
    public static void tick() {
        long now = System.nanoTime();
        if (lastFrameStart != 0) {
            // Each call moves the average 10% toward the newest interval, while the first call
            // only records a start time.
            smoothedFrameNanos += (now - lastFrameStart - smoothedFrameNanos) * 0.1;
        }
        lastFrameStart = now;
    }

    public static float getShadowDistanceMultiplier() {
        // Example: a 33.3 ms average gives 16.7 / 33.3 = 0.5, kept within [0.25, 1].
        return (float) Math.max(MIN_SHADOW_MULTIPLIER, Math.min(1.0, TARGET_FRAME_NANOS / smoothedFrameNanos));
    }
}
