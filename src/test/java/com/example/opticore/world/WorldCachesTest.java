/*
 * Checks the AO and light caches, leaf culling, the JFR draw-call event and the crash handler's
 * issue page.
 */
package com.example.opticore.world;

import static org.junit.jupiter.api.Assertions.*;

import com.example.opticore.chunk.SmartLeafCuller;
import com.example.opticore.profiler.JfrIntegration;
import com.example.opticore.util.CrashHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import jdk.jfr.Recording;
import jdk.jfr.consumer.RecordedEvent;
import jdk.jfr.consumer.RecordingFile;

import net.minecraft.CrashReport;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class WorldCachesTest {

    @Test
    void aoCacheInvalidatesAllSixFacesAndLightCacheIsPerThread() throws Exception {
        BlockPos pos = new BlockPos(1, 2, 3), beside = new BlockPos(1, 2, 4);
        // One entry per face, 0 to 5, plus one for the neighbouring block to show that
        // invalidation stays on one position.
        for (int dir = 0; dir < 6; dir++) AOCache.put(AOCache.pack(pos, dir), new float[4], new int[4]);
        AOCache.put(AOCache.pack(beside, 0), new float[] {1, 1, 1, 1}, new int[4]);
        // Invalidating by the block's packed position clears all six faces of pos and leaves the
        // entry for beside.
        AOCache.invalidate(pos.asLong());
        for (int dir = 0; dir < 6; dir++) assertNull(AOCache.get(AOCache.pack(pos, dir)));
        assertEquals(1, AOCache.get(AOCache.pack(beside, 0)).brightness[0]);

        // The light cache holds one key and value: 42 hits, 43 misses, and the stored level reads
        // back.
        FastWorldCache.setCachedLight(42L, 15);
        assertTrue(FastWorldCache.hasLightCache(42L));
        assertFalse(FastWorldCache.hasLightCache(43L));
        assertEquals(15, FastWorldCache.getCachedLight());
        // A pool thread sees no entry, so the cache is per thread.
        assertFalse(CompletableFuture.supplyAsync(() -> FastWorldCache.hasLightCache(42L)).get());
    }

    @Test
    void leafIsHiddenOnlyWhenEveryNeighbourIsLeafOrSolid() {
        BlockState leaves = new BlockState(false, BlockTags.LEAVES), stone = new BlockState(true), air = new BlockState(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        // Stone above and leaves elsewhere hide the leaf; air on the +x side alone makes it
        // render.
        assertFalse(SmartLeafCuller.shouldRenderLeaf(leaves, at -> at.getY() > 64 ? stone : leaves, pos));
        assertTrue(SmartLeafCuller.shouldRenderLeaf(leaves, at -> at.getX() > 0 ? air : leaves, pos));
    }

    @Test
    void drawCallsAreSeenByAJfrRecording() throws Exception {
        // JFR dumps the recording to this temporary file so it can be read back.
        Path dump = Files.createTempFile("opticores", ".jfr");
        try (Recording recording = new Recording()) {
            // Only this event is enabled, so the first event read back is the draw call.
            recording.enable("com.example.opticore.DrawCall");
            recording.start();
            JfrIntegration.recordDrawCall(300, 450);
            recording.stop();
            recording.dump(dump);
        }
        RecordedEvent event = RecordingFile.readAllEvents(dump).get(0);
        assertEquals(300, event.getInt("vertices"));
        assertEquals(450, event.getInt("indices"));
    }

    @Test
    void crashNamingTheModOpensAnIssueAndAnotherNothing() {
        // Captures standard output and restores it in finally, even if a call throws.
        PrintStream console = System.out;
        ByteArrayOutputStream opened = new ByteArrayOutputStream();
        System.setOut(new PrintStream(opened));
        try {
            // Only the crash whose cause names the mod's package may print: the whole output must
            // be one opening line with the report title and the cause URL-encoded.
            CrashHandler.handleCrash(new CrashReport("Ticking entity", new RuntimeException("at com.example.opticore.mixin.MixinWorld")));
            CrashHandler.handleCrash(new CrashReport("Out of memory", new RuntimeException("at net.minecraft.world.level.Level")));
        } finally {
            System.setOut(console);
        }
        assertTrue(opened.toString().matches("Opening https://issues.example/opticores/issues/new\\?title=Crash%20Report%3A%20Ticking%20entity"
            + "&body=\\S*at%20com.example.opticore.mixin.MixinWorld\\S*\n"));
    }
}
