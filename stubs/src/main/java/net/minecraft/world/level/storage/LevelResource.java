package net.minecraft.world.level.storage;

/** Stand-in for Minecraft's LevelResource. */
public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
