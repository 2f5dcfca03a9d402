/*
 * Hands each thread one reused mutable block position set to the given coordinates; a later call
 * on the same thread overwrites it.
 */
package com.example.opticore.util;

import net.minecraft.core.BlockPos;

public class MemoryPools {
    private static final ThreadLocal<BlockPos.MutableBlockPos> MUTABLE_BLOCK_POS = ThreadLocal.withInitial(BlockPos.MutableBlockPos::new);

    public static BlockPos.MutableBlockPos getMutablePos(int x, int y, int z) {
        return MUTABLE_BLOCK_POS.get().set(x, y, z);
    }
}
