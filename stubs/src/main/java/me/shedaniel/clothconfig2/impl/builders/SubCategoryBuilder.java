package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's SubCategoryBuilder: the entries of a sub-category (all shown expanded here). */
public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry<?>> {
    private final Component name;

    public SubCategoryBuilder(Component name) { this.name = name; }

    /**
     * Ignored; Cloth Config stores the flag.
     */
    public SubCategoryBuilder setExpanded(boolean expanded) { return this; }

    public ConfigCategory build() { return new ConfigCategory(name, this); }
}
