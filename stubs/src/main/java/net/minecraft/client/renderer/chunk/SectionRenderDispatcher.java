package net.minecraft.client.renderer.chunk;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's SectionRenderDispatcher: sections waiting to be compiled, built ones waiting to be uploaded. */
public class SectionRenderDispatcher {
    public int toBatchCount;
    public int toUpload;

    /** Uploads one built section; false when none waits. */
    public boolean upload() {
        if (toUpload == 0) return false;
        toUpload--;
        return true;
    }

    public String getStats() { return "p: " + toBatchCount + ", u: " + toUpload; }

    public static class BuiltChunk {
        public static class RebuildTask {
            public BlockPos lastPos;

            /** Compiles a 16x16x16 section, one BlockPos per block. */
            public void render() {
                for (int i = 0; i < 4096; i++) {
                    lastPos = new BlockPos(i & 15, i >> 8, i >> 4 & 15);
                }
            }
        }
    }
}
