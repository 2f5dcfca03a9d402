/*
 * Registers a client-side /opticore command with two subcommands: reload re-reads the config from
 * disk, refreshes FastAccessConfig, logs the reload and tells the player, and benchmark starts
 * BenchmarkSuite. It hangs off the game bus, where the client command registration event is
 * posted.
 */
package com.example.opticore.client;

import com.example.opticore.benchmark.BenchmarkSuite;
import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.util.LoggerUtil;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = "opticores", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class OpticoreCommands {

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(
            Commands.literal("opticore")
                .then(Commands.literal("reload")
                    .executes(context -> {
                        // Loads before refreshing the cache, so the cache is rebuilt after the new
                        // values are in place, matching the order of the config screen's save.
                        ConfigManager.load();
                        FastAccessConfig.updateCache();
                        LoggerUtil.info("OptiCore configuration reloaded from disk.");
                        context.getSource().sendSystemMessage(Component.literal("OptiCore configuration reloaded."));
                        // Returning 1 tells Brigadier the command succeeded.
                        return 1;
                    })
                )
                .then(Commands.literal("benchmark")
                    .executes(context -> {
                        // Unlike reload, this branch sends the player no chat message.
                        BenchmarkSuite.startBenchmark();
                        return 1;
                    })
                )
        );
    }
}
