package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;

/** Stand-in for Minecraft's Mob. */
public class Mob extends Entity {
    public final PathNavigation navigation = new PathNavigation();
    public Entity target;
    public boolean leashed;
    public int aiSteps;

    @Override
    public void tick() {
        super.tick();
        tickNewAi();
    }

    /**
     * Only counts calls, unlike the game, which runs goals and navigation.
     */
    public void tickNewAi() { aiSteps++; }

    public Entity getTarget() { return target; }

    public PathNavigation getNavigation() { return navigation; }

    public boolean isLeashed() { return leashed; }
}
