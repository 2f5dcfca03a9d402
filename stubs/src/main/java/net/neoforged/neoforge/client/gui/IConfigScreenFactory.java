package net.neoforged.neoforge.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for NeoForge's IConfigScreenFactory. */
@FunctionalInterface
public interface IConfigScreenFactory {
    Screen createScreen(Minecraft client, Screen parent);
}
