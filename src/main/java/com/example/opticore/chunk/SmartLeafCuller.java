/*
 * Decides whether a leaf block can be skipped during chunk rendering by checking its six
 * neighbours. A neighbour hides a face when its state renders as solid or carries the leaves tag.
 */
package com.example.opticore.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class SmartLeafCuller {

    /**
     * Each thread reuses one mutable position across calls, so chunk building on several threads
     * needs no per-call allocation and no shared position.
     */
    private static final ThreadLocal<BlockPos.MutableBlockPos> MUTABLE_POS = ThreadLocal.withInitial(BlockPos.MutableBlockPos::new);

    // A leaf only needs rendering if at least one neighbour is neither a leaf nor a solid block
    public static boolean shouldRenderLeaf(BlockState state, BlockAndTintGetter world, BlockPos pos) {
        BlockPos.MutableBlockPos mutablePos = MUTABLE_POS.get();
        for (Direction dir : Direction.values()) {
            // Overwrites the reused position with pos moved one block toward dir, on each of the
            // six faces in turn.
            mutablePos.setWithOffset(pos, dir);
            BlockState neighborState = world.getBlockState(mutablePos);

            if (!isLeafOrSolid(neighborState, world, mutablePos)) {
                return true;
            }
        }
        // Reached only when all six neighbours are leaves or solid, so the leaf can be culled.
        return false;
    }

    private static boolean isLeafOrSolid(BlockState state, BlockAndTintGetter world, BlockPos pos) {
        if (state.isSolidRender(world, pos)) return true;
        return state.is(BlockTags.LEAVES);
    }
}
