package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockAndTintGetter;

/** Stand-in for Minecraft's BlockState. */
public class BlockState {
    private final boolean solidRender;
    private final Set<TagKey> tags;

    public BlockState(boolean solidRender, TagKey... tags) {
        this.solidRender = solidRender;
        this.tags = Set.of(tags);
    }

    /**
     * Returns the fixed flag, ignoring level and pos.
     */
    public boolean isSolidRender(BlockAndTintGetter level, BlockPos pos) { return solidRender; }

    public boolean is(TagKey tag) { return tags.contains(tag); }
}
