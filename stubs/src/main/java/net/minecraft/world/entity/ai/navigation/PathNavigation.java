package net.minecraft.world.entity.ai.navigation;

/** Stand-in for Minecraft's PathNavigation. */
public class PathNavigation {
    public boolean followingPath;

    public boolean isDone() { return !followingPath; }
}
