package net.irisshaders.iris.pipeline;

import org.joml.Matrix4f;

/** Stand-in for Iris's ShadowRenderer. */
public class ShadowRenderer {
    /**
     * Draws nothing here.
     */
    public void renderShadows(Matrix4f shadowView, Matrix4f shadowProjection) {
    }
}
