package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's screen: shows its entries, lets the user's hands set them, and saves. */
public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final ConfigCategory root;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, Screen parent, List<AbstractConfigListEntry<?>> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.root = new ConfigCategory(title, categories);
        this.savingRunnable = savingRunnable;
    }

    /** The user sets the entry of that name. */
    public void set(String name, String text) {
        AbstractConfigListEntry<?> entry = root.find(name);
        if (entry == null) throw new IllegalArgumentException("No entry named " + name);
        entry.setValue(text);
    }

    /** The Save button: saves, and goes back to the screen it was opened from. */
    public Screen save() {
        savingRunnable.run();
        return parent;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        root.print(out, "");
        return out.toString();
    }
}
