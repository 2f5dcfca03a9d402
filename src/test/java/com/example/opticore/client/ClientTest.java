/*
 * Checks the benchmark command's report and what each client tick does: running queued packet
 * work, profiling tick times, and prefetching region files on the background thread.
 */
package com.example.opticore.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.opticore.Game;
import com.example.opticore.io.RegionPrefetcher;
import com.example.opticore.network.PacketBatcher;
import com.example.opticore.profiler.MicroProfiler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClientTest {

    @Test
    void benchmarkReportsAfterTenSecondsOfTicks() {
        assertTrue(Game.run("/opticore benchmark").contains("[chat] OptiCore benchmark started"));
        for (int i = 0; i < 8; i++) {
            // None of the eight following runs may print to chat; the run after them must carry
            // the 200-tick report.
            assertFalse(Game.run("").contains("[chat]"));
        }
        assertTrue(Game.run("").matches("(?s)\\[chat] OptiCore benchmark: 200 ticks, average [\\d.]+ ms, worst [\\d.]+ ms\n.*"));
    }

    @Test
    void clientTicksProfileFlushBatchesAndPrefetchRegions() throws Exception {
        List<String> ran = new ArrayList<>();
        // The first task throws, yet the flush must still run the second, so only the second is
        // recorded.
        PacketBatcher.queue(() -> { throw new IllegalStateException("lost packet"); });
        PacketBatcher.queue(() -> ran.add("sent"));
        for (int i = 0; i < 5; i++) Game.MC.runTick();
        assertEquals(List.of("sent"), ran);
        assertTrue(MicroProfiler.getWorstTickMillis() >= MicroProfiler.getAverageTickMillis());
        assertTrue(MicroProfiler.getAverageTickMillis() > 0);

        assertTrue(Thread.getAllStackTraces().keySet().stream().map(Thread::getName).toList()
            .containsAll(List.of("Opticores Cull Worker", "Opticores Region Prefetcher")));
        Path regions = Files.createDirectories(Path.of("saves", "world", "region"));
        // Only these two region files exist, so each prefetch pass can count only them.
        Files.write(regions.resolve("r.10.0.mca"), new byte[4096]);
        Files.write(regions.resolve("r.11.0.mca"), new byte[4096]);
        int before = RegionPrefetcher.filesPrefetched;
        // 5128 >> 9 gives region 10; with z in region 0, r.10.0 and r.11.0 are the only existing
        // files among its nine queued neighbours, so the count rises by 2.
        Game.MC.player.x = 10 * 512 + 8;
        assertEquals(before + 2, prefetchedAfter100Ticks(before + 2));
        // Region 12 queues 11 to 13; r.11.0 is read again because only the last region is
        // remembered, so the count rises by 1.
        Game.MC.player.x = 12 * 512 + 8;
        assertEquals(before + 3, prefetchedAfter100Ticks(before + 3));
        Game.MC.player.x = 0;
    }

    private static int prefetchedAfter100Ticks(int expected) throws InterruptedException {
        for (int i = 0; i < 100; i++) Game.MC.runTick();
        // Polls up to 100 times 20 ms for the prefetcher thread; on timeout the lower count fails
        // the caller's assertion.
        for (int i = 0; i < 100 && RegionPrefetcher.filesPrefetched < expected; i++) Thread.sleep(20);
        return RegionPrefetcher.filesPrefetched;
    }
}
