/*
 * Gives each thread its own reusable scratch objects: three mutable block positions, two float
 * vectors and a reuse counter. Each getter returns the same instance on every call from the same
 * thread, so a caller must not keep one past its current use. The separate slots let code hold up
 * to three positions or two vectors at once without them aliasing.
 */
package com.example.opticore.util;

import net.minecraft.core.BlockPos;

import org.joml.Vector3f;

/**
 * Object pooling utilities for mesh building hot paths.
 */
public final class MeshObjectPool {
    
    private MeshObjectPool() {}

    // === BlockPos.MutableBlockPos Pool ===
    // Uses ThreadLocal to avoid contention in multi-threaded chunk building
    private static final ThreadLocal<BlockPos.MutableBlockPos> MUTABLE_POS =
        ThreadLocal.withInitial(BlockPos.MutableBlockPos::new);
    
    private static final ThreadLocal<BlockPos.MutableBlockPos> MUTABLE_POS_2 =
        ThreadLocal.withInitial(BlockPos.MutableBlockPos::new);
    
    private static final ThreadLocal<BlockPos.MutableBlockPos> MUTABLE_POS_3 =
        ThreadLocal.withInitial(BlockPos.MutableBlockPos::new);

    /**
     * The returned position keeps whatever its last user on this thread set, so callers set it
     * before reading.
     */
    public static BlockPos.MutableBlockPos getMutableBlockPos() {
        return MUTABLE_POS.get();
    }

    public static BlockPos.MutableBlockPos getMutableBlockPos2() {
        return MUTABLE_POS_2.get();
    }

    public static BlockPos.MutableBlockPos getMutableBlockPos3() {
        return MUTABLE_POS_3.get();
    }

    // === Vector3f Pool ===
    private static final ThreadLocal<Vector3f> VEC3F_A =
        ThreadLocal.withInitial(Vector3f::new);
    
    private static final ThreadLocal<Vector3f> VEC3F_B =
        ThreadLocal.withInitial(Vector3f::new);

    /**
     * Vectors start at zero and then keep the values the last caller on this thread wrote.
     */
    public static Vector3f getVector3fA() {
        return VEC3F_A.get();
    }

    public static Vector3f getVector3fB() {
        return VEC3F_B.get();
    }

    // === Object Reuse Tracker ===
    private static final ThreadLocal<long[]> REUSE_COUNT =
        ThreadLocal.withInitial(() -> new long[1]);

    /**
     * The one-element array lets the count be bumped in place without boxing or replacing the
     * ThreadLocal value.
     */
    public static void recordReuse() {
        REUSE_COUNT.get()[0]++;
    }

    /**
     * Reads and zeroes only the calling thread's count; after three recordReuse() calls this
     * returns 3, and an immediate second call returns 0.
     */
    public static long getAndResetReuseCount() {
        long[] arr = REUSE_COUNT.get();
        long count = arr[0];
        arr[0] = 0;
        return count;
    }
}
