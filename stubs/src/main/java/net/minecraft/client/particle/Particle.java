package net.minecraft.client.particle;

import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft's Particle. */
public class Particle {
    public final double x, y, z;
    /**
     * Lifetime is fixed at 20 here; the game randomizes it.
     */
    public int age, lifetime = 20;
    private boolean removed;

    public Particle(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() { if (++age >= lifetime) remove(); }

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    public AABB getBoundingBox() { return new AABB(x - 0.1, y - 0.1, z - 0.1, x + 0.1, y + 0.1, z + 0.1); }
}
