/*
 * Stores the last 20 client tick durations in a ring buffer: each endTick writes its time since
 * the latest startTick into slot ticks % 20, so the calls must come in pairs, start first.
 */
package com.example.opticore.profiler;

/**
 * Client tick durations: the last one, and the average and worst over the last second.
 */
public class MicroProfiler {

    private static final int WINDOW = 20;
    private static final long[] TICK_NANOS = new long[WINDOW];
    private static int ticks = 0;
    private static long tickStart = 0;

    public static void startTick(long nanoTime) {
        tickStart = nanoTime;
    }

    public static void endTick(long nanoTime) {
        TICK_NANOS[ticks++ % WINDOW] = nanoTime - tickStart;
    }

    public static long getLastTickNanos() {
        // The newest slot is (ticks - 1) % 20, so after 25 ticks it is slot 4.
        return ticks == 0 ? 0 : TICK_NANOS[(ticks - 1) % WINDOW];
    }

    public static double getAverageTickMillis() {
        int count = Math.min(ticks, WINDOW);
        long total = 0;
        // Before 20 ticks only the filled slots count; empty slots stay zero, which also keeps
        // them out of the worst.
        for (int i = 0; i < count; i++) total += TICK_NANOS[i];
        return count == 0 ? 0 : total / 1e6 / count;
    }

    public static double getWorstTickMillis() {
        long worst = 0;
        for (long nanos : TICK_NANOS) worst = Math.max(worst, nanos);
        return worst / 1e6;
    }
}
