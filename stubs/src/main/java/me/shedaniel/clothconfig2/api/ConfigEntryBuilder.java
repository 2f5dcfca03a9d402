package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's ConfigEntryBuilder. */
public class ConfigEntryBuilder {
    public SubCategoryBuilder startSubCategory(Component name) { return new SubCategoryBuilder(name); }

    /**
     * Cloth returns a slider builder whose build() makes the entry, but here the entry comes back
     * directly.
     */
    public IntegerSliderEntry startIntSlider(Component name, int value, int min, int max) { return new IntegerSliderEntry(name, value, min, max); }

    public BooleanListEntry startBooleanToggle(Component name, boolean value) { return new BooleanListEntry(name, value); }

    public <T extends Enum<T>> EnumListEntry<T> startEnumSelector(Component name, Class<T> type, T value) { return new EnumListEntry<>(name, type, value); }
}
