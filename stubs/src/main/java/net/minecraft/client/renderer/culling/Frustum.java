package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's Frustum. */
public class Frustum {
    private final Matrix4f matrix;
    private Vec3 camera;

    public Frustum(Matrix4f frustum, Matrix4f projection) { this.matrix = projection.mul(frustum, new Matrix4f()); }

    public void prepare(double camX, double camY, double camZ) { camera = new Vec3(camX, camY, camZ); }
}
