package com.example.opticore.mixin.iris;

import com.example.opticore.chunk.ShadowFrustumCuller;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures the shadow view + projection matrices and passes them to
 * {@link ShadowFrustumCuller}.
 *
 * @Pseudo ensures this mixin silently no-ops if Iris is absent.
 */
@Pseudo
@Mixin(targets = {
    "net.irisshaders.iris.pipeline.ShadowRenderer",
    "net.coderbot.iris.pipeline.ShadowRenderer"
}, remap = false)
public class MixinShadowRenderer {

    // Tries several method names across shader-pipeline package names. Only a method whose first
    // two parameters are Matrix4f view and projection can match, and require = 0 tolerates none
    // matching.
    @Inject(
        method = { "renderShadows", "setupShadows", "render" },
        at = @At("HEAD"),
        require = 0
    )
    private void opticore$captureShadowMatrices(
            Matrix4f shadowView,
            Matrix4f shadowProjection,
            CallbackInfo ci) {
        // Keeps the previous shadow frustum when either matrix is missing.
        if (shadowView == null || shadowProjection == null) return;
        ShadowFrustumCuller.updateShadowFrustum(shadowView, shadowProjection);
    }
}
