package com.example.opticore.compat;

import net.minecraft.client.renderer.culling.Frustum;

/**
 * State shared with compatibility code.
 */
public class OpticoreCompat {

    // The camera frustum of the current frame
    public static volatile Frustum currentFrustum = null;
}
