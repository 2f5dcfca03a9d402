/*
 * Drives client ticks to check the mod's hooks: stutter detection and the frustum snapshot, the
 * movement-based upload budget, particle, entity tick and mob AI throttling, block position
 * pooling, and the captured shadow frustum.
 */
package com.example.opticore.mixin;

import static com.example.opticore.Game.MC;
import static org.junit.jupiter.api.Assertions.*;

import com.example.opticore.chunk.ShadowFrustumCuller;
import com.example.opticore.compat.OpticoreCompat;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.util.CullingTracker;
import com.example.opticore.util.MeshObjectPool;

import net.irisshaders.iris.pipeline.ShadowRenderer;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MixinTest {
    /**
     * Tests set its pending batch and upload counts to shape each frame's load.
     */
    private static final SectionRenderDispatcher CHUNKS = MC.levelRenderer.sectionRenderDispatcher;

    /**
     * Empties the queues, turns the stabilizer back on and stops the player, then ticks once so
     * the next test starts from a calm frame.
     */
    @AfterEach
    void calmFrame() {
        CHUNKS.toBatchCount = CHUNKS.toUpload = 0;
        FastAccessConfig.ENABLE_LOAD_STABILIZER = true;
        MC.player.sprinting = MC.player.fallFlying = false;
        MC.runTick();
    }

    @Test
    void frameHookDetectsStutterAndSnapshotsTheFrustum() {
        // 60 pending batches counts as a stutter risk; 5 does not.
        CHUNKS.toBatchCount = 60;
        MC.runTick();
        assertTrue(FastAccessConfig.isStutterRisk);
        Frustum lastFrame = OpticoreCompat.currentFrustum;
        CHUNKS.toBatchCount = CHUNKS.toUpload = 5;
        MC.runTick();
        assertFalse(FastAccessConfig.isStutterRisk);
        // Each frame stores a new frustum rather than keeping the last one.
        assertNotSame(lastFrame, OpticoreCompat.currentFrustum);
        // With the stabilizer off, the same load no longer counts as a risk.
        FastAccessConfig.ENABLE_LOAD_STABILIZER = false;
        CHUNKS.toBatchCount = 60;
        MC.runTick();
        assertFalse(FastAccessConfig.isStutterRisk);
    }

    @Test
    void uploadsPerFrameFollowTheMovementBudget() {
        // Resting allows 10 of 30 uploads, leaving 20; sprinting allows 4, leaving 16; fall flying
        // is checked before sprinting, so with both set it allows 1, leaving 15.
        CHUNKS.toUpload = 30;
        MC.runTick();
        assertEquals(20, CHUNKS.toUpload);
        MC.player.sprinting = true;
        MC.runTick();
        assertEquals(16, CHUNKS.toUpload);
        MC.player.fallFlying = true;
        MC.runTick();
        assertEquals(15, CHUNKS.toUpload);
    }

    @Test
    void distantParticlesAreRemovedAndCounted() {
        // The particle at 50 is culled and the one at 10 ticks; the one at 30 is culled once a
        // 60-batch frame has raised the stutter risk.
        Particle far = new Particle(50, 0, 0), near = new Particle(10, 0, 0), mid = new Particle(30, 0, 0);
        MC.particleEngine.particles.add(far);
        MC.particleEngine.particles.add(near);
        MC.runTick();
        assertFalse(far.isAlive());
        assertEquals(1, near.age);
        assertEquals(1, CullingTracker.lastParticlesCulled);
        CHUNKS.toBatchCount = 60;
        MC.runTick();
        MC.particleEngine.particles.add(mid);
        MC.runTick();
        assertFalse(mid.isAlive());
    }

    @Test
    void farStillDryEntitiesTickOneTimeInFour() {
        // Over eight ticks a far, still, dry entity runs twice; being near, moving or in water
        // each restores all eight runs.
        assertEquals(2, ticksRun(100, Vec3.ZERO, false));
        assertEquals(8, ticksRun(10, Vec3.ZERO, false));
        assertEquals(8, ticksRun(100, new Vec3(0.5, 0, 0), false));
        assertEquals(8, ticksRun(100, Vec3.ZERO, true));
    }

    private static int ticksRun(double x, Vec3 motion, boolean inWater) {
        Entity entity = new Entity();
        entity.x = x;
        entity.deltaMovement = motion;
        entity.inWater = inWater;
        int[] ran = {0};
        for (entity.tickCount = 0; entity.tickCount < 8; entity.tickCount++) {
            MC.level.tickEntity(e -> ran[0]++, entity);
        }
        return ran[0];
    }

    @Test
    void idleMobsThinkOneTickInTen() {
        Mob idle = new Mob(), hunting = new Mob();
        hunting.target = MC.player;
        // Over ticks 0 to 9 the mob without a target runs its AI once, and the one with a target
        // runs it every tick.
        for (int tick = 0; tick < 10; tick++) {
            idle.tickCount = hunting.tickCount = tick;
            idle.tickNewAi();
            hunting.tickNewAi();
        }
        assertEquals(1, idle.aiSteps);
        assertEquals(10, hunting.aiSteps);
    }

    @Test
    void rebuildTaskTakesBlockPositionsFromThePool() {
        // Clears the count left by earlier tests.
        MeshObjectPool.getAndResetReuseCount();
        SectionRenderDispatcher.BuiltChunk.RebuildTask task = new SectionRenderDispatcher.BuiltChunk.RebuildTask();
        task.render();
        assertEquals(4096, MeshObjectPool.getAndResetReuseCount());
        // The task's last position is the pool's own mutable instance, not a new one.
        assertSame(MeshObjectPool.getMutableBlockPos(), task.lastPos);
    }

    @Test
    void irisShadowPassCapturesTheShadowFrustumForTheFrame() {
        // The view moves x by 100 and the ortho box spans 10 each way, so world point -100 maps to
        // the centre and the origin lands 100 outside.
        new ShadowRenderer().renderShadows(new Matrix4f().translation(100, 0, 0), new Matrix4f().ortho(-10, 10, -10, 10, -10, 10));
        assertTrue(ShadowFrustumCuller.getShadowFrustum().testPoint(-100, 0, 0));
        assertFalse(ShadowFrustumCuller.getShadowFrustum().testPoint(0, 0, 0));
        MC.runTick();
        // The next frame drops the captured frustum, so it lasts one frame only.
        assertNull(ShadowFrustumCuller.getShadowFrustum());
    }
}
