package net.minecraft.client.gui;

/** Stand-in for Minecraft's Font (no glyphs here: GuiGraphics keeps the text). */
public class Font {
}
