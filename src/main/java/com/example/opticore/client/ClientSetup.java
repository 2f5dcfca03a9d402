/*
 * Starts the cull worker and region prefetcher once client setup fires, then hooks game-bus
 * handlers that bracket each client tick with nanosecond timestamps for the profiler, advance the
 * packet batcher and benchmark, run the prefetcher on a 100-tick counter, and draw the debug
 * overlay after the GUI renders. The tick and render handlers are added inside onClientSetup, so
 * none of them run before setup has happened.
 */
package com.example.opticore.client;

import com.example.opticore.benchmark.BenchmarkSuite;
import com.example.opticore.client.gui.DebugHudOverlay;
import com.example.opticore.io.RegionPrefetcher;
import com.example.opticore.network.PacketBatcher;
import com.example.opticore.profiler.MicroProfiler;
import com.example.opticore.util.CullWorker;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

@EventBusSubscriber(modid = "opticores", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Read and written only by onClientTickPost, which resets it on reaching 100, so it sits in
     * 0..99 between ticks.
     */
    private static int regionPrefetchCounter = 0;

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        CullWorker.start();
        RegionPrefetcher.start();
        // Added by hand to the NeoForge game bus because the class annotation subscribes it to the
        // mod bus.
        NeoForge.EVENT_BUS.addListener(ClientSetup::onClientTickPre);
        NeoForge.EVENT_BUS.addListener(ClientSetup::onClientTickPost);
        NeoForge.EVENT_BUS.addListener(ClientSetup::onRenderGui);
    }

    public static void onClientTickPre(ClientTickEvent.Pre event) {
        MicroProfiler.startTick(System.nanoTime());
    }

    public static void onClientTickPost(ClientTickEvent.Post event) {
        // Taken before the batcher and benchmark run, so their work falls outside the span
        // bracketed by startTick and endTick.
        MicroProfiler.endTick(System.nanoTime());
        PacketBatcher.tick();
        BenchmarkSuite.tick();
        
        // Run region prefetch check every 100 ticks (5 seconds)
        regionPrefetchCounter++;
        // The 100th Post tick lifts the counter to 100, it resets to 0 and the prefetcher ticks,
        // so this repeats on ticks 100, 200, 300 and so on.
        if (regionPrefetchCounter >= 100) {
            regionPrefetchCounter = 0;
            RegionPrefetcher.tick();
        }
    }

    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Passes the game-time delta from the partial-tick tracker as the overlay's frame
        // fraction.
        DebugHudOverlay.render(event.getGuiGraphics(), event.getPartialTick().getGameTimeDeltaTicks());
    }
}
