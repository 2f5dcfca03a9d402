/*
 * Decides whether each mixin is applied. Mod presence is checked once, when the class initialises,
 * by reaching the NeoForge loading mod list through reflection. The results are held in static
 * flags that shouldApplyMixin reads. Only mixins whose name contains MixinLevelRenderer are
 * filtered, and all others are applied.
 */
package com.example.opticore.mixin;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class OpticoresMixinPlugin implements IMixinConfigPlugin {
    
    /**
     * Any failure, such as the loader class being absent, is treated as the mod not being loaded.
     */
    private static boolean isModLoaded(String modid) {
        try {
            Class<?> clazz = Class.forName("net.neoforged.fml.loading.LoadingModList");
            Object instance = clazz.getMethod("get").invoke(null);
            Object modFile = clazz.getMethod("getModFileById", String.class).invoke(instance, modid);
            return modFile != null;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Any one of these three ids sets the flag.
     */
    private static final boolean HAS_SODIUM_OR_EMBEDDIUM = isModLoaded("sodium") || isModLoaded("embeddium") || isModLoaded("rubidium");
    private static final boolean HAS_DH = isModLoaded("distanthorizons");
    private static final boolean HAS_VOXY = isModLoaded("voxy");

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    private static boolean isResourcePresent(String classPath) {
        return OpticoresMixinPlugin.class.getResource(classPath) != null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // The LevelRenderer mixin is skipped when an alternative renderer or LOD mod is present.
        if (mixinClassName.contains("MixinLevelRenderer")) {
            // For example, with distanthorizons loaded, HAS_DH is true and the level renderer
            // mixin is not applied.
            return !(HAS_SODIUM_OR_EMBEDDIUM || HAS_DH || HAS_VOXY);
        }
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Returning null adds no mixins beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
