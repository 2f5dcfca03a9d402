package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's Level. */
public class Level {
    public final List<Entity> entities = new ArrayList<>();

    public void tick() {
        for (Entity entity : entities) {
            tickEntity(Entity::tick, entity);
        }
    }

    public <T extends Entity> void tickEntity(Consumer<T> tickConsumer, T entity) { tickConsumer.accept(entity); }

    public List<Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
}
