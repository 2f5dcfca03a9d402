package com.example.opticore.mixin;

import com.example.opticore.util.CullingTracker;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public class MixinMobEntity {

    /**
     * Cancelling at HEAD skips the whole AI step for that tick. Non-skipped ticks still run it
     * normally.
     */
    @Inject(method = "tickNewAi", at = @At("HEAD"), cancellable = true)
    private void opticore$throttleAi(CallbackInfo ci) {
        Mob mob = (Mob) (Object) this;
        
        // Only tick AI every 10 ticks (0.5 seconds) if not moving, no target, not riding and not leashed
        if (mob.tickCount % 10 != 0) {
            // Check if mob has a target
            if (mob.getTarget() == null) {
                 // All of these must hold to skip: no target, navigation finished, not riding, not
                 // leashed. Otherwise AI runs every tick. When skipped, AI runs on ticks where
                 // tickCount is a multiple of 10, i.e. every 0.5 s at 20 ticks per second.
                 if (mob.getNavigation().isDone() && !mob.isPassenger() && !mob.isLeashed()) {
                    CullingTracker.mobAiSkipped++;
                    ci.cancel();
                 }
            }
        }
    }
}
