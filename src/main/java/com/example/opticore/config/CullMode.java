package com.example.opticore.config;

/**
 * How the shader cull % is chosen: AUTO scales by CPU thread count, MANUAL uses the configured %.
 */
public enum CullMode {
    AUTO,
    MANUAL;

    public static int computeAutoPercentage() {
        return computeAutoPercentage(Runtime.getRuntime().availableProcessors());
    }

    // Fewer threads, larger reduction: 2 threads cull 40% closer, 8 threads 25%, 18 or more none
    static int computeAutoPercentage(int threads) {
        return Math.max(0, Math.min(100, 45 - threads * 5 / 2));
    }
}
