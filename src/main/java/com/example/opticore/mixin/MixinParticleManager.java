/*
 * Cancels the tick of any particle whose centre lies beyond a distance cutoff from the local
 * player and calls remove() on it. The cutoff comes from the shared stutter-risk flag, and each
 * cull is counted in CullingTracker.particlesCulled.
 */
package com.example.opticore.mixin;

import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.util.CullingTracker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleEngine.class)
public class MixinParticleManager {

    @Inject(method = "tickParticle", at = @At("HEAD"), cancellable = true)
    private void opticore$cullParticleTick(Particle particle, CallbackInfo ci) {
        // Culling is opt-in, so with the flag off every particle ticks unchanged.
        if (!FastAccessConfig.AGGRESSIVE_PARTICLE_CULLING) return;
        
        Minecraft mc = Minecraft.getInstance();
        // Without a player there is no reference point, so the particle ticks normally.
        if (mc.player == null) return;

        // Normal: particles further than 48 blocks are removed/cancelled
        // Stutter risk: particles further than 24 blocks
        double px = particle.getBoundingBox().getCenter().x;
        double py = particle.getBoundingBox().getCenter().y;
        double pz = particle.getBoundingBox().getCenter().z;
        
        double dx = mc.player.getX() - px;
        double dy = mc.player.getY() - py;
        double dz = mc.player.getZ() - pz;
        // The squared distance avoids a square root and is compared with the squared threshold.
        double distSq = dx*dx + dy*dy + dz*dz;

        double threshold = FastAccessConfig.isStutterRisk ? 24.0 : 48.0;
        
        // For example, a particle 30 blocks away gives distSq 900. That passes under 2304 (48²)
        // but exceeds 576 (24²), so it is culled only under stutter risk.
        if (distSq > threshold * threshold) {
            particle.remove();
            CullingTracker.particlesCulled++;
            ci.cancel();
        }
    }
}
