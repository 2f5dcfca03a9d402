package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's integer slider. */
public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    /**
     * Out-of-range input is clamped; non-numbers throw.
     */
    public IntegerSliderEntry(Component name, int value, int min, int max) { super(name, value, text -> Math.max(min, Math.min(max, Integer.parseInt(text)))); }
}
