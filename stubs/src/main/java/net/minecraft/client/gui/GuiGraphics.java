package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's GuiGraphics. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Only records the text, unlike the game, which draws it.
     */
    public void drawString(Font font, String text, int x, int y, int color) { drawn.add(text); }
}
