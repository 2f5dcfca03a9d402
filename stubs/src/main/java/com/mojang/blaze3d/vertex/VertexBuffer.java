package com.mojang.blaze3d.vertex;

/** Stand-in for Blaze3D's VertexBuffer. */
public class VertexBuffer {
    private int vertexBufferId;
}
