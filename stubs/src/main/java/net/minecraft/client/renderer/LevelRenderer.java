package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's LevelRenderer: a frame of the level uploads the chunk sections that wait (no GPU here). */
public class LevelRenderer {
    public final SectionRenderDispatcher sectionRenderDispatcher = new SectionRenderDispatcher();

    public void render(DeltaTracker deltaTracker, boolean renderBlockOutline, Camera camera, GameRenderer gameRenderer,
            LightTexture lightTexture, Matrix4f frustumMatrix, Matrix4f projectionMatrix) {
        while (sectionRenderDispatcher.upload()) {
        }
    }

    public String getChunksDebugString() { return sectionRenderDispatcher.getStats(); }
}
