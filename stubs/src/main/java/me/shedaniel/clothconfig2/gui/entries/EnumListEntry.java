package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's enum selector. */
public class EnumListEntry<T extends Enum<T>> extends AbstractConfigListEntry<T> {
    /**
     * Unknown or wrong-case names throw here.
     */
    public EnumListEntry(Component name, Class<T> type, T value) { super(name, value, text -> Enum.valueOf(type, text)); }
}
