package com.example.opticore.io;

import com.example.opticore.util.LoggerUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Reads the region files around the player in the background, so that the OS has them cached before the
 * server loads their chunks.
 */
public class RegionPrefetcher {

    private static final BlockingQueue<Path> QUEUE = new LinkedBlockingQueue<>();
    private static Thread reader = null;
    private static long lastRegion = Long.MIN_VALUE;
    public static volatile int filesPrefetched = 0;

    public static synchronized void start() {
        if (reader != null) return;
        reader = new Thread(RegionPrefetcher::run, "Opticores Region Prefetcher");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Queues the region the player stands in and the eight around it, when the player has entered a new region.
     */
    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        MinecraftServer server = mc.getSingleplayerServer();
        if (server == null || mc.player == null) return;

        int regionX = (int) Math.floor(mc.player.getX()) >> 9;
        int regionZ = (int) Math.floor(mc.player.getZ()) >> 9;
        long region = (long) regionX << 32 | regionZ & 0xFFFFFFFFL;
        if (region == lastRegion) return;
        lastRegion = region;

        Path regionFolder = server.getWorldPath(LevelResource.ROOT).resolve("region");
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                QUEUE.add(regionFolder.resolve("r." + (regionX + dx) + "." + (regionZ + dz) + ".mca"));
            }
        }
    }

    private static void run() {
        try {
            while (true) {
                Path file = QUEUE.take();
                try {
                    if (Files.exists(file)) {
                        Files.readAllBytes(file);
                        filesPrefetched++;
                    }
                } catch (IOException e) {
                    LoggerUtil.warn("Could not prefetch " + file + ": " + e.getMessage());
                }
            }
        } catch (InterruptedException e) {
            // The game is closing
        }
    }
}
