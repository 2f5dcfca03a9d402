package com.example.opticore.mixin;

import com.mojang.blaze3d.vertex.VertexBuffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixin for VertexBuffer class
 * Holds state for buffer capacity tracking
 */
@Mixin(VertexBuffer.class)
public abstract class MixinVertexBuffer {
    
    // State for Buffer Capacity Management
    @Shadow private int vertexBufferId;
    
    private int opticore$allocatedCapacity = 0;
}
