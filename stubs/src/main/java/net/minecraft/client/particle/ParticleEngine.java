package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ParticleEngine. */
public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    public void tick() {
        particles.forEach(this::tickParticle);
        particles.removeIf(particle -> !particle.isAlive());
    }

    private void tickParticle(Particle particle) { particle.tick(); }
}
