package com.example.opticore.chunk;

import com.example.opticore.config.FastAccessConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * The per-frame chunk update budget, chosen by how fast the player moves.
 */
public class ChunkThrottleManager {

    // Chunk updates done in the current frame
    public static int compilationsThisFrame = 0;
    private static int budget = 10;

    public static void updateBudget() {
        Player player = Minecraft.getInstance().player;
        budget = player != null && player.isFallFlying() ? FastAccessConfig.CHUNK_UPDATES_ELYTRA
            : player != null && player.isSprinting() ? FastAccessConfig.CHUNK_UPDATES_SPRINTING
            : FastAccessConfig.CHUNK_UPDATES_RESTING;
    }

    public static int getBudget() {
        return budget;
    }

    public static void resetFrameCounter() {
        compilationsThisFrame = 0;
    }
}
