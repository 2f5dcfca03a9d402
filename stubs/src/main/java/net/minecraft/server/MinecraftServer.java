package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

/** Stand-in for the singleplayer MinecraftServer. */
public class MinecraftServer {
    private final Path worldFolder;

    public MinecraftServer(Path worldFolder) { this.worldFolder = worldFolder; }

    public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.id()); }
}
