package net.minecraft.client;

/** Stand-in for Minecraft's Options. */
public class Options {
    public boolean hideGui;
    public boolean bobView = true;
}
