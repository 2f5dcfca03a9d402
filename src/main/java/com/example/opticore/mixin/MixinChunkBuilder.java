package com.example.opticore.mixin;

import com.example.opticore.chunk.VBOUploadBudget;

import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to throttle / budget chunk GPU uploads.
 */
@Mixin(value = SectionRenderDispatcher.class, priority = 1500)
public class MixinChunkBuilder {

    /**
     * Cancels uploads once the per-frame budget is exhausted
     */
    @Inject(
        method = "upload",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void opticore$throttleUpload(CallbackInfoReturnable<Boolean> cir) {
        // Hard cap: cancel uploads beyond the per-frame budget
        if (!VBOUploadBudget.canUpload()) {
            // Reports the upload as not done. Returning at HEAD skips the RETURN hook, so a
            // refused upload never consumes budget.
            cir.setReturnValue(false);
            return;
        }
        // Note: budget is NOT consumed here — only on RETURN when upload succeeded
    }

    /**
     * Track completed uploads (only count successful ones)
     */
    @Inject(
        method = "upload",
        at = @At("RETURN"),
        require = 0
    )
    private void opticore$recordUpload(CallbackInfoReturnable<Boolean> cir) {
        // Only uploads that return true count against the per-frame budget, so failed uploads
        // leave room for others this frame.
        if (cir.getReturnValue()) {
            VBOUploadBudget.recordUpload();
        }
    }
}
