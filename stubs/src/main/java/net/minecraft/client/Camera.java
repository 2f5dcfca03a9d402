package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Camera. */
public class Camera {
    private final Vec3 position;

    /**
     * Fixed position, unlike the game's camera, which moves each frame.
     */
    public Camera(Vec3 position) { this.position = position; }

    public Vec3 getPosition() { return position; }
}
