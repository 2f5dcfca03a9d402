package me.shedaniel.clothconfig2.api;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's list entry, which is its own builder here: a named value that the user's hands set
 * while its requirement holds (the reset button and tooltips are not shown).
 */
public class AbstractConfigListEntry<T> {
    protected final String name;
    protected T value;
    private final Function<String, T> parser;
    private BooleanSupplier requirement = () -> true;

    protected AbstractConfigListEntry(Component name, T value, Function<String, T> parser) {
        this.name = name.getString();
        this.value = value;
        this.parser = parser;
    }

    public T getValue() { return value; }

    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) { return this; }

    public AbstractConfigListEntry<T> setTooltip(Component... tooltip) { return this; }

    public AbstractConfigListEntry<T> setRequirement(BooleanSupplier requirement) {
        this.requirement = requirement;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E extends AbstractConfigListEntry<T>> E build() { return (E) this; }

    /** Sets the value from what the user typed; a locked entry refuses. */
    public void setValue(String text) {
        if (!requirement.getAsBoolean()) throw new IllegalStateException(name + " is locked");
        value = parser.apply(text.trim());
    }

    /** This entry if it has that name, or the entry of that name inside it. */
    public AbstractConfigListEntry<?> find(String name) { return this.name.equals(name) ? this : null; }

    public void print(StringBuilder out, String indent) {
        out.append(indent).append(name).append(": ").append(value);
        out.append(requirement.getAsBoolean() ? "\n" : " (locked)\n");
    }
}
