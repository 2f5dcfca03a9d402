package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's category, and here its sub-category entry too: a named group of entries. */
public class ConfigCategory extends AbstractConfigListEntry<List<AbstractConfigListEntry<?>>> {
    /**
     * Here a category is itself a list entry whose value is its entries; in Cloth Config a
     * category is not an entry.
     */
    public ConfigCategory(Component name, List<AbstractConfigListEntry<?>> entries) { super(name, entries, null); }

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        value.add(entry);
        return this;
    }

    @Override
    public AbstractConfigListEntry<?> find(String name) {
        for (AbstractConfigListEntry<?> entry : value) {
            AbstractConfigListEntry<?> found = entry.find(name);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public void print(StringBuilder out, String indent) {
        out.append(indent).append(name).append('\n');
        for (AbstractConfigListEntry<?> entry : value) {
            entry.print(out, indent + "  ");
        }
    }
}
