/*
 * Thins out ticking of non-player entities in a level. On ticks where tickCount is not a multiple
 * of 4, an entity is skipped when no player is within 32 blocks, it is nearly motionless and it is
 * out of water. Each skipped tick increments CullingTracker.entityTicksSkipped.
 */
package com.example.opticore.mixin;

import com.example.opticore.util.CullingTracker;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Level.class)
public class MixinWorld {

    @Inject(method = "tickEntity", at = @At("HEAD"), cancellable = true)
    private <T extends Entity> void opticore$throttleEntityTick(Consumer<T> tickConsumer, T entity, CallbackInfo ci) {
        // Player entities are exempt from any throttling here.
        if (entity instanceof Player) return;

        // Ticks where tickCount is a multiple of 4 always run, so a throttled entity still updates
        // every fourth tick.
        if (entity.tickCount % 4 != 0) {
            boolean nearPlayer = false;
            Level world = (Level) (Object) this;
            double entityX = entity.getX();
            double entityY = entity.getY();
            double entityZ = entity.getZ();

            for (Player player : world.players()) {
                double dx = player.getX() - entityX;
                double dy = player.getY() - entityY;
                double dz = player.getZ() - entityZ;
                // 1024 is 32 squared, so this tests for a player closer than 32 blocks. One nearby
                // player is enough, hence the break.
                if (dx * dx + dy * dy + dz * dz < 1024.0) {
                    nearPlayer = true;
                    break;
                }
            }

            if (!nearPlayer) {
                // Skip ticks for nearly motionless entities outside water
                if (entity.getDeltaMovement().lengthSqr() < 0.01 && !entity.isInWater()) {
                    // A lengthSqr below 0.01 means under 0.1 blocks of movement per tick. For
                    // example, a delta of (0.05, 0, 0.05) gives 0.005, so the tick is skipped.
                    CullingTracker.entityTicksSkipped++;
                    ci.cancel();
                }
            }
        }
    }
}
