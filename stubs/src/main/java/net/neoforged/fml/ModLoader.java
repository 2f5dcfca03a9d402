package net.neoforged.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

/**
 * Stand-in for FML's mod loading: constructs each mod's @Mod class, registers its @EventBusSubscriber classes, posts
 * the setup events. Classes are found with ASM, since Mixin refuses to let a mixin class be loaded.
 */
public class ModLoader {
    public static final List<ModContainer> MODS = new ArrayList<>();

    public static void load(CommandDispatcher<CommandSourceStack> commands) throws Exception {
        List<IEventBus> modBuses = new ArrayList<>();
        for (Path folder : LoadingModList.get().modFiles.keySet()) {
            // One bus per folder here, shared by every @Mod class and mod-bus subscriber in it;
            // FML gives each mod its own bus.
            IEventBus modBus = BusBuilder.builder().build();
            modBuses.add(modBus);
            try (Stream<Path> files = Files.walk(folder)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    List<String> annotations = node.visibleAnnotations == null ? List.of() : node.visibleAnnotations.stream().map(a -> a.desc).toList();
                    if (annotations.contains(Type.getDescriptor(Mod.class))) {
                        ModContainer container = new ModContainer();
                        MODS.add(container);
                        // Only a public (IEventBus, ModContainer) constructor works here, while
                        // FML also accepts other parameter combinations, such as ones taking Dist.
                        Class.forName(Type.getObjectType(node.name).getClassName())
                            .getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                    } else if (annotations.contains(Type.getDescriptor(EventBusSubscriber.class))) {
                        Class<?> subscriber = Class.forName(Type.getObjectType(node.name).getClassName());
                        EventBusSubscriber info = subscriber.getAnnotation(EventBusSubscriber.class);
                        if (Arrays.asList(info.value()).contains(Dist.CLIENT)) {
                            (info.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
                        }
                    }
                }
            }
        }
        modBuses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        modBuses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(commands));
    }
}
