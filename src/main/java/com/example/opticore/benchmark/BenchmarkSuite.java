/*
 * Runs a fixed-length tick benchmark: startBenchmark arms a 200-tick countdown and clears the
 * sums, then each tick call adds MicroProfiler's latest tick duration to a running total and a
 * maximum until the countdown ends, when the average and worst in milliseconds go to the player's
 * chat.
 */
package com.example.opticore.benchmark;

import com.example.opticore.profiler.MicroProfiler;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * /opticore benchmark: measures the client ticks of the next 10 seconds and reports them in chat.
 */
public class BenchmarkSuite {

    private static final int BENCHMARK_TICKS = 200;

    private static int ticksLeft = 0;
    private static long totalNanos = 0;
    private static long worstNanos = 0;

    public static void startBenchmark() {
        ticksLeft = BENCHMARK_TICKS;
        totalNanos = 0;
        worstNanos = 0;
        sendMessage("OptiCore benchmark started: measuring " + BENCHMARK_TICKS + " ticks (10 s)...");
    }

    // Called after each client tick
    public static void tick() {
        // A zero count means no run is active, so calls before a start or after the report do
        // nothing.
        if (ticksLeft == 0) return;
        long nanos = MicroProfiler.getLastTickNanos();
        totalNanos += nanos;
        worstNanos = Math.max(worstNanos, nanos);
        if (--ticksLeft == 0) {
            // Example: a total of 1e9 nanoseconds gives 1e9 / 1e6 / 200 = 5.000 ms average.
            sendMessage(String.format("OptiCore benchmark: %d ticks, average %.3f ms, worst %.3f ms",
                BENCHMARK_TICKS, totalNanos / 1e6 / BENCHMARK_TICKS, worstNanos / 1e6));
        }
    }

    private static void sendMessage(String message) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) mc.player.displayClientMessage(Component.literal(message), false);
    }
}
