package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's client. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final List<String> chat = new ArrayList<>();
    /** What the HUD drew in the last frame */
    public List<String> hud = List.of();
    public Player player;
    public Level level;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() { return INSTANCE; }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    /** One client tick, then one frame: the level, then the HUD. */
    public void runTick() {
        // Every tick is followed by exactly one frame here, whereas the game renders frames
        // independently of its ticks.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        level.tick();
        particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // A fixed 70° FOV, 16:9 projection is used here; the game's follows the settings and
        // window.
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70), 16 / 9f, 0.05f, 512);
        Camera camera = new Camera(new Vec3(player.x, player.y + 1.62, player.z));
        levelRenderer.render(DeltaTracker.ONE, false, camera, new GameRenderer(), new LightTexture(), new Matrix4f(), projection);
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, DeltaTracker.ONE));
        hud = graphics.drawn;
    }
}
