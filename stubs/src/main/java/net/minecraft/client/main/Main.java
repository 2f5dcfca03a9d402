package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Stand-in for the game's client: loads the mods and puts a player in a singleplayer world (the working directory is
 * the game directory), then plays one line of standard input at a time (see run).
 */
public class Main {
    private static Screen screen;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(run(line));
        }
    }

    public static synchronized void start() throws Exception {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) return;
        ModLoader.load(mc.commands);
        mc.level = new Level();
        mc.player = new Player();
        mc.level.entities.add(mc.player);
        mc.singleplayerServer = new MinecraftServer(Path.of("saves", "world"));
    }

    /**
     * "/..." is typed in chat; "config" opens the mod's config screen as the Mods list's Config button does, and while
     * it is open "Entry Name=value" sets an entry and "save" presses Save. Then 20 ticks run, a frame each; returns
     * the screen, the chat and what the HUD drew in the last frame.
     */
    public static String run(String line) {
        Minecraft mc = Minecraft.getInstance();
        StringBuilder out = new StringBuilder();
        try {
            if (line.startsWith("/")) {
                mc.commands.execute(line.substring(1), new CommandSourceStack());
            } else if (line.equals("config")) {
                for (ModContainer mod : ModLoader.MODS) {
                    screen = mod.getCustomExtension(IConfigScreenFactory.class).map(factory -> factory.createScreen(mc, null)).orElse(screen);
                }
                out.append(screen);
            } else if (screen instanceof ClothConfigScreen config && line.equals("save")) {
                screen = config.save();
                out.append("Saved.\n");
            } else if (screen instanceof ClothConfigScreen config && line.contains("=")) {
                String[] entry = line.split("=", 2);
                config.set(entry[0].trim(), entry[1]);
                out.append(screen);
            }
        } catch (RuntimeException e) {
            out.append(e.getMessage()).append('\n');
        }
        for (int i = 0; i < 20; i++) {
            mc.runTick();
        }
        mc.chat.forEach(message -> out.append("[chat] ").append(message).append('\n'));
        mc.chat.clear();
        mc.hud.forEach(text -> out.append("[hud] ").append(text).append('\n'));
        return out.toString();
    }
}
