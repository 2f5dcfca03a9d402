package com.example.opticore.chunk;

/**
 * Caps the chunk GPU uploads of a frame at ChunkThrottleManager's budget.
 */
public class VBOUploadBudget {

    private static int uploadsThisFrame = 0;

    public static boolean canUpload() {
        return uploadsThisFrame < ChunkThrottleManager.getBudget();
    }

    public static void recordUpload() {
        uploadsThisFrame++;
        ChunkThrottleManager.compilationsThisFrame++;
    }

    public static void resetFrame() {
        uploadsThisFrame = 0;
    }
}
