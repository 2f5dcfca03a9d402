package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's on/off toggle. */
public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    /**
     * Any text but true gives false.
     */
    public BooleanListEntry(Component name, boolean value) { super(name, value, Boolean::parseBoolean); }
}
