package net.minecraft.client;

/** Stand-in for Minecraft's DeltaTracker. */
public interface DeltaTracker {
    DeltaTracker ONE = () -> 1f;

    float getGameTimeDeltaTicks();
}
