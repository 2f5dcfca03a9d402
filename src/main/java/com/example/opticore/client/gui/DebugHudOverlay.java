/*
 * Draws the mod's diagnostics as text lines in the top-left corner while the cached debug flag is
 * on. It only reads shared static state: the frame pipeline flags, the chunk update count against
 * its budget, the previous frame's cull counts, MicroProfiler's tick timings, the shadow
 * multiplier and whether a shadow frustum is captured, the pending batched actions and the
 * prefetched region file count. Each line shows whatever that value's owner last wrote.
 */
package com.example.opticore.client.gui;

import com.example.opticore.chunk.ChunkThrottleManager;
import com.example.opticore.chunk.ShadowFrustumCuller;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.io.RegionPrefetcher;
import com.example.opticore.network.PacketBatcher;
import com.example.opticore.profiler.MicroProfiler;
import com.example.opticore.util.CullingTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * The mod's live stats in the top-left corner, while Enable Debug Overlay is on.
 */
public class DebugHudOverlay {

    public static void render(GuiGraphics graphics, float tickDelta) {
        // DEBUG_MODE is the copy set by updateCache, so a change to debugMode shows only after
        // that refresh.
        if (!FastAccessConfig.DEBUG_MODE) return;

        // The culled counts are CullingTracker's last* fields, so they describe the frame before
        // the latest reset, not the one in progress.
        String[] lines = {
            "Opticores",
            "Stutter risk: " + FastAccessConfig.isStutterRisk + ", loading busy: " + FastAccessConfig.chunkLoadingBusy,
            "Chunk updates: " + ChunkThrottleManager.compilationsThisFrame + "/" + ChunkThrottleManager.getBudget(),
            "Culled: " + CullingTracker.lastParticlesCulled + " particles, " + CullingTracker.lastEntityTicksSkipped
                + " entity ticks, " + CullingTracker.lastMobAiSkipped + " mob AI steps",
            String.format("Tick: %.2f ms avg, %.2f ms worst", MicroProfiler.getAverageTickMillis(), MicroProfiler.getWorstTickMillis()),
            String.format("Shadows: x%.2f, frustum %s", ShadowFrustumCuller.getShadowDistanceCap(),
                ShadowFrustumCuller.getShadowFrustum() != null ? "captured" : "none"),
            "Batched actions: " + PacketBatcher.getPendingCount() + ", region files prefetched: " + RegionPrefetcher.filesPrefetched
        };
        for (int i = 0; i < lines.length; i++) {
            // Lines stack 10 pixels apart from (2, 2), so the fifth line (i = 4) lands at y = 42;
            // 0xFFFFFF is white.
            graphics.drawString(Minecraft.getInstance().font, lines[i], 2, 2 + i * 10, 0xFFFFFF);
        }
    }
}
