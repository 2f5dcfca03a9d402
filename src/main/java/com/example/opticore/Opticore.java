/*
 * Mod entry point that the loader builds with the mod's event bus and container. It registers a
 * setup listener that loads the configuration and then refreshes the fast-access cache, and it
 * supplies the in-game config screen factory.
 */
package com.example.opticore;

import com.example.opticore.client.ConfigScreenBuilder;
import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.FastAccessConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(Opticore.MOD_ID)
public class Opticore {
    public static final String MOD_ID = "opticores";

    public Opticore(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // The factory ignores the client argument and builds the screen on top of the parent
        // screen it is given.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, (client, parent) -> ConfigScreenBuilder.createConfigScreen(parent));
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Loading must come before the cache refresh, so the cache is filled from the freshly
        // loaded values.
        ConfigManager.load();
        FastAccessConfig.updateCache();
    }
}
