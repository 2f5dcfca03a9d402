package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's (local) Player. */
public class Player extends Entity {
    public boolean sprinting, fallFlying;

    public boolean isSprinting() { return sprinting; }

    public boolean isFallFlying() { return fallFlying; }

    /**
     * overlay is ignored here; every message goes to chat.
     */
    public void displayClientMessage(Component message, boolean overlay) { Minecraft.getInstance().chat.add(message.getString()); }
}
