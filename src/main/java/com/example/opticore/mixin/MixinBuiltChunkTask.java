package com.example.opticore.mixin;

import com.example.opticore.util.MeshObjectPool;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin for BuiltChunk$RebuildTask
 * Wraps block position iteration with MeshObjectPool for object reuse
 */
@Mixin(targets = "net.minecraft.client.renderer.chunk.SectionRenderDispatcher$BuiltChunk$RebuildTask")
public class MixinBuiltChunkTask {
    
    /**
     * Redirect new BlockPos allocations to use mutable pool
     * Target: BuiltChunk rebuild task "render" method
     */
    @Redirect(
        method = "render",
        at = @At(value = "NEW", target = "net/minecraft/core/BlockPos"),
        require = 0  // Allow failure if method signature changed
    )
    private BlockPos opticore$redirectBlockPosAllocation(int x, int y, int z) {
        // Each replaced allocation is counted as a reuse before the pooled position is handed
        // back.
        MeshObjectPool.recordReuse();
        // Returns the position from MeshObjectPool.getMutableBlockPos() set to the requested
        // coordinates, in place of every new BlockPos(x, y, z) inside render.
        return MeshObjectPool.getMutableBlockPos().set(x, y, z);
    }
}
