package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity. */
public class Entity {
    public int tickCount;
    public double x, y, z;
    public Vec3 deltaMovement = Vec3.ZERO;
    public boolean inWater;
    public Entity vehicle;

    public void tick() {
        tickCount++;
        // Unlike the game's Entity.tick, this moves by deltaMovement with no collision.
        x += deltaMovement.x;
        y += deltaMovement.y;
        z += deltaMovement.z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public boolean isInWater() { return inWater; }

    public boolean isPassenger() { return vehicle != null; }
}
