package net.minecraft.tags;

/** Stand-in for Minecraft's BlockTags. */
public class BlockTags {
    public static final TagKey LEAVES = new TagKey("minecraft:leaves");
}
