package com.example.opticore.mixin;

import com.example.opticore.chunk.ChunkThrottleManager;
import com.example.opticore.chunk.DynamicQualityScaler;
import com.example.opticore.chunk.ShadowFrustumCuller;
import com.example.opticore.chunk.VBOUploadBudget;
import com.example.opticore.compat.OpticoreCompat;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.util.CullingTracker;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.culling.Frustum;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Level renderer mixin — resets per-frame budgets and updates the stutter detection.
 */
@Mixin(value = LevelRenderer.class, priority = 1500)
public abstract class MixinLevelRenderer {

    /**
     * Gives access to LevelRenderer's chunk debug text, which is the only source of the pending
     * and upload counts parsed below.
     */
    @Shadow
    public abstract String getChunksDebugString();

    /**
     * Runs once per frame at the start of render. It must run before chunk work so the budgets and
     * stutter flag apply to the whole frame.
     */
    @Inject(
            method = "render",
            at = @At("HEAD"),
            require = 0
    )
    private void opticore$resetChunkBudget(
            DeltaTracker tickCounter,
            boolean renderBlockOutline,
            Camera camera,
            GameRenderer gameRenderer,
            LightTexture lightmapTextureManager,
            Matrix4f positionMatrix,
            Matrix4f projectionMatrix,
            CallbackInfo ci) {
        
        // --- Load Stabilizer: Detection Logic ---
        FastAccessConfig.chunkLoadingBusy = ChunkThrottleManager.compilationsThisFrame > 0;
        
        // --- Load Stabilizer: Stutter Detection ---
        // Detection of Stutter / Overload Risk
        if (FastAccessConfig.ENABLE_LOAD_STABILIZER) {
            // A missing token or a parse failure leaves a count at 0. If only the upload part
            // fails, a pending count already parsed is kept.
            int pending = 0;
            int upload = 0;
            try {
                String stats = this.getChunksDebugString();
                
                // Robust parsing for "p: X" and "u: Y" sections
                int pIdx = stats.indexOf("p: ");
                if (pIdx != -1) {
                    int pEnd = stats.indexOf(',', pIdx);
                    if (pEnd == -1) pEnd = stats.length();
                    // The offset of 3 skips "p: ". The number runs to the next comma or to the end
                    // of the text.
                    pending = Integer.parseInt(stats.substring(pIdx + 3, pEnd).trim());
                }

                int uIdx = stats.indexOf("u: ");
                if (uIdx != -1) {
                    int uEnd = stats.indexOf(',', uIdx);
                    if (uEnd == -1) uEnd = stats.length();
                    upload = Integer.parseInt(stats.substring(uIdx + 3, uEnd).trim());
                }
            } catch (Exception ignored) {
                // Safe fallback for any parsing errors
            }

            // Heuristic for "Risk of Stuttering": High backlog of pending or complex uploads
            if (pending > 50 || upload > 50) {
                // Uses hysteresis: set above 50, cleared only when both counts drop below 10.
                // Between these, the previous state holds. For example, p=30 keeps whatever was
                // set last frame.
                FastAccessConfig.isStutterRisk = true;
            } else if (pending < 10 && upload < 10) {
                FastAccessConfig.isStutterRisk = false;
            }
        } else {
            // Stabilizer disabled
            FastAccessConfig.isStutterRisk = false;
        }
        
        // --- Per-Frame Resets ---
        ChunkThrottleManager.updateBudget();
        // Must come after chunkLoadingBusy is read above, which therefore reflects the previous
        // frame's compilations.
        ChunkThrottleManager.resetFrameCounter();
        CullingTracker.reset(); // Reset culling stats for the new frame
        VBOUploadBudget.resetFrame(); // Reset VBO upload budget
        DynamicQualityScaler.tick(); // Update quality scaling
        // Reads the multiplier that tick() just updated, so the shadow cap follows this frame's
        // quality level.
        ShadowFrustumCuller.setShadowDistanceCap(DynamicQualityScaler.getShadowDistanceMultiplier());
        ShadowFrustumCuller.invalidate();
        
        // Snapshot the camera frustum for compatibility code
        Frustum currentFrustum = new Frustum(positionMatrix, projectionMatrix);
        // Published before prepare(), so readers get the same instance prepared at the camera
        // position.
        OpticoreCompat.currentFrustum = currentFrustum;
        currentFrustum.prepare(camera.getPosition().x, camera.getPosition().y, camera.getPosition().z);
    }
}
