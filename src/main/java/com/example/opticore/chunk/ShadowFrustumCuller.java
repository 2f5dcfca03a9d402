package com.example.opticore.chunk;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

/**
 * The shadow pass's frustum, as captured for the current frame.
 */
public class ShadowFrustumCuller {

    private static FrustumIntersection shadowFrustum = null;
    private static float shadowDistanceCap = 1.0f;

    public static void updateShadowFrustum(Matrix4f view, Matrix4f projection) {
        shadowFrustum = new FrustumIntersection(new Matrix4f(projection).mul(view));
    }

    // Null until the shadow pass of this frame has been captured
    public static FrustumIntersection getShadowFrustum() {
        return shadowFrustum;
    }

    public static void setShadowDistanceCap(float multiplier) {
        shadowDistanceCap = multiplier;
    }

    public static float getShadowDistanceCap() {
        return shadowDistanceCap;
    }

    public static void invalidate() {
        shadowFrustum = null;
    }
}
