/*
 * Builds a Cloth Config screen that edits the shared ConfigManager.CONFIG model: every entry is
 * seeded from the model's current field, and nothing is written back until the saving runnable
 * runs. That runnable copies each entry's value into the model, then saves through ConfigManager
 * and refreshes FastAccessConfig. Entries are kept in locals so the saving lambda can read them.
 * One "Settings" category holds four subcategories, with a nested shader group whose manual slider
 * depends on the live value of the mode selector.
 */
package com.example.opticore.client;

import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.CullMode;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.config.OpticoreConfigModel;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreenBuilder {

    /**
     * Builds a fresh screen on each call, so it reflects the model as it is at that moment; the
     * parent is the screen shown when this one closes.
     */
    public static Screen createConfigScreen(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.literal("Opticore Settings"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        // A reference to the live shared model rather than a copy, so the saving lambda mutates
        // the object every other reader of ConfigManager.CONFIG sees.
        OpticoreConfigModel model = ConfigManager.CONFIG;

        ConfigCategory generalCategory = builder.getOrCreateCategory(Component.literal("Settings"));

        // --- SUBCATEGORY 1: ENTITY CULLING ---
        SubCategoryBuilder entityCategory = entryBuilder.startSubCategory(Component.literal("Entity Culling")).setExpanded(true);

        // Range 256..16384 with default 4096; read as squared distances, as the label says, these
        // are 16..128 blocks and 64 blocks.
        IntegerSliderEntry passiveMobDistance = entryBuilder.startIntSlider(Component.literal("Passive Mob Distance Sq"), model.passiveMobDistanceSq, 256, 16384)
            .setDefaultValue(4096).build();
        entityCategory.add(passiveMobDistance);

        IntegerSliderEntry hostileMobDistance = entryBuilder.startIntSlider(Component.literal("Hostile Mob Distance Sq"), model.hostileMobDistanceSq, 256, 16384)
            .setDefaultValue(4096).build();
        entityCategory.add(hostileMobDistance);

        // Lower floor than the mob sliders: 64..16384 with default 1024, which is 8..128 blocks
        // and 32 blocks when read as squares.
        IntegerSliderEntry armorStandDistance = entryBuilder.startIntSlider(Component.literal("Armor Stand Distance Sq"), model.armorStandDistanceSq, 64, 16384)
            .setDefaultValue(1024).setTooltip(Component.literal("High Impact - Keep Low")).build();
        entityCategory.add(armorStandDistance);

        IntegerSliderEntry droppedItemDistance = entryBuilder.startIntSlider(Component.literal("Dropped Item Distance Sq"), model.droppedItemDistanceSq, 64, 16384)
            .setDefaultValue(1024).build();
        entityCategory.add(droppedItemDistance);

        IntegerSliderEntry miscEntityDistance = entryBuilder.startIntSlider(Component.literal("Misc Entity Distance Sq"), model.miscEntityDistanceSq, 256, 16384)
            .setDefaultValue(4096).build();
        entityCategory.add(miscEntityDistance);

        // Unlike the other sliders here, this one is in plain blocks, 0..64 with default 12; it is
        // saved last in the runnable, which has no effect because every assignment happens before
        // the save.
        IntegerSliderEntry itemFrame2DDistance = entryBuilder.startIntSlider(Component.literal("Item Frame 2D LOD Distance"), model.itemFrame2DDistance, 0, 64)
            .setDefaultValue(12).setTooltip(Component.literal("Beyond this distance (in blocks) item frames render as a flat 2D sprite instead of a full 3D model. 0 = always 2D.")).build();
        entityCategory.add(itemFrame2DDistance);

        generalCategory.addEntry(entityCategory.build());

        // --- SUBCATEGORY 2: BLOCK ENTITY CULLING (Distance Sq) ---
        SubCategoryBuilder blockCategory = entryBuilder.startSubCategory(Component.literal("Block Entity Culling")).setExpanded(true);

        // The block entity sliders share the mob sliders' 256..16384 range and 4096 default.
        IntegerSliderEntry storageDistance = entryBuilder.startIntSlider(Component.literal("Storage Distance Sq"), model.storageDistanceSq, 256, 16384)
            .setDefaultValue(4096).build();
        blockCategory.add(storageDistance);

        IntegerSliderEntry decorativeDistance = entryBuilder.startIntSlider(Component.literal("Decorative Distance Sq"), model.decorativeDistanceSq, 256, 16384)
            .setDefaultValue(4096).build();
        blockCategory.add(decorativeDistance);

        IntegerSliderEntry machineDistance = entryBuilder.startIntSlider(Component.literal("Machine Distance Sq"), model.machineDistanceSq, 256, 16384)
            .setDefaultValue(4096).build();
        blockCategory.add(machineDistance);

        generalCategory.addEntry(blockCategory.build());

        // --- SUBCATEGORY 3: ADVANCED / EXPERIMENTAL ---
        SubCategoryBuilder experimentalCategory = entryBuilder.startSubCategory(Component.literal("Advanced / Experimental")).setExpanded(true);

        // All the toggles in this group default to true except the debug overlay.
        BooleanListEntry aggressiveParticleCulling = entryBuilder.startBooleanToggle(Component.literal("Aggressive Particle Culling"), model.aggressiveParticleCulling)
            .setDefaultValue(true).build();
        experimentalCategory.add(aggressiveParticleCulling);

        BooleanListEntry disableDistantAnimations = entryBuilder.startBooleanToggle(Component.literal("Disable Distant Animations"), model.disableDistantAnimations)
            .setDefaultValue(true).build();
        experimentalCategory.add(disableDistantAnimations);

        BooleanListEntry disableDistantShadows = entryBuilder.startBooleanToggle(Component.literal("Disable Distant Shadows"), model.disableDistantShadows)
            .setDefaultValue(true).setTooltip(Component.literal("Skips rendering entity shadows beyond 16 blocks.")).build();
        experimentalCategory.add(disableDistantShadows);

        BooleanListEntry debugMode = entryBuilder.startBooleanToggle(Component.literal("Enable Debug Overlay"), model.debugMode)
            .setDefaultValue(false).setTooltip(Component.literal("Shows real-time culling stats in the top-left corner of the screen.")).build();
        experimentalCategory.add(debugMode);

        // A separate switch from the mode and percentage entries below; each is stored in its own
        // model field.
        BooleanListEntry aggressiveShaderCulling = entryBuilder.startBooleanToggle(Component.literal("Shader-Force Culling (Intel UHD)"), model.aggressiveShaderCulling)
            .setDefaultValue(true).setTooltip(Component.literal("When a shader pack is active, cull 25% closer to keep FPS above 60 on integrated graphics.")).build();
        experimentalCategory.add(aggressiveShaderCulling);

        // Shader Cull mode switcher (AUTO vs MANUAL)
        SubCategoryBuilder shaderSubCategory = entryBuilder.startSubCategory(Component.literal("Shader Culling Adjustments")).setExpanded(false);

        // Resolve which value to display in the slider
        CullMode currentMode = model.shaderCullMode != null ? model.shaderCullMode : CullMode.AUTO;
        // A null stored mode is treated as AUTO. In AUTO the slider shows the computed auto
        // percentage instead of the stored manual value; in MANUAL it shows
        // manualShaderCullPercentage.
        int sliderDisplayValue = currentMode == CullMode.AUTO
            ? CullMode.computeAutoPercentage()
            : model.manualShaderCullPercentage;

        // Seeded with the resolved mode, so a null stored mode is shown as AUTO and is written
        // back as AUTO on save.
        EnumListEntry<CullMode> shaderCullModeEntry = entryBuilder.startEnumSelector(
                Component.literal("Shader Cull Mode"), CullMode.class, currentMode)
            .setDefaultValue(CullMode.AUTO)
            .setTooltip(Component.literal("AUTO scales by CPU thread count. MANUAL lets you set a fixed %."))
            .build();
        shaderSubCategory.add(shaderCullModeEntry);

        // The requirement lambda reads the selector's current value, so switching to MANUAL on
        // this screen unlocks the slider without reopening it.
        IntegerSliderEntry manualShaderCullPercentage = entryBuilder
            .startIntSlider(Component.literal("Manual Shader Cull %"), sliderDisplayValue, 0, 100)
            .setDefaultValue(25)
            .setTooltip(Component.literal("% reduction in cull distances when shaders are active. Locked in AUTO mode."))
            .setRequirement(() -> shaderCullModeEntry.getValue() == CullMode.MANUAL)
            .build();
        shaderSubCategory.add(manualShaderCullPercentage);

        experimentalCategory.add(shaderSubCategory.build());

        BooleanListEntry enableLoadStabilizer = entryBuilder.startBooleanToggle(Component.literal("Load Stabilizer"), model.enableLoadStabilizer)
            .setDefaultValue(true).setTooltip(Component.literal("Eliminates stutter during initial world load by deep-culling until chunks are built.")).build();
        experimentalCategory.add(enableLoadStabilizer);

        generalCategory.addEntry(experimentalCategory.build());

        // --- SUBCATEGORY 4: LEVELCHUNK THROTTLING ---
        SubCategoryBuilder chunkCategory = entryBuilder.startSubCategory(Component.literal("LevelChunk Throttling")).setExpanded(true);

        // Each of the three chunk sliders has a minimum of 1, so none can be set to zero; their
        // defaults are 10, 4 and 1.
        IntegerSliderEntry chunkUpdatesResting = entryBuilder.startIntSlider(Component.literal("Resting Updates"), model.chunkUpdatesResting, 1, 64)
            .setDefaultValue(10).build();
        chunkCategory.add(chunkUpdatesResting);

        IntegerSliderEntry chunkUpdatesSprinting = entryBuilder.startIntSlider(Component.literal("Sprinting Updates"), model.chunkUpdatesSprinting, 1, 64)
            .setDefaultValue(4).build();
        chunkCategory.add(chunkUpdatesSprinting);

        IntegerSliderEntry chunkUpdatesElytra = entryBuilder.startIntSlider(Component.literal("Elytra Updates"), model.chunkUpdatesElytra, 1, 64)
            .setDefaultValue(1).build();
        chunkCategory.add(chunkUpdatesElytra);

        // Build and add the finished subcategory to the main settings tab
        generalCategory.addEntry(chunkCategory.build());

        // Set Saving Logic
        builder.setSavingRunnable(() -> {
            // Runs only when the user saves; closing without saving leaves the model untouched.
            model.passiveMobDistanceSq = passiveMobDistance.getValue();
            model.hostileMobDistanceSq = hostileMobDistance.getValue();
            model.armorStandDistanceSq = armorStandDistance.getValue();
            model.droppedItemDistanceSq = droppedItemDistance.getValue();
            model.miscEntityDistanceSq = miscEntityDistance.getValue();

            model.storageDistanceSq = storageDistance.getValue();
            model.decorativeDistanceSq = decorativeDistance.getValue();
            model.machineDistanceSq = machineDistance.getValue();

            model.aggressiveParticleCulling = aggressiveParticleCulling.getValue();
            model.disableDistantAnimations = disableDistantAnimations.getValue();
            model.disableDistantShadows = disableDistantShadows.getValue();
            model.debugMode = debugMode.getValue();
            model.aggressiveShaderCulling = aggressiveShaderCulling.getValue();
            model.shaderCullMode = shaderCullModeEntry.getValue();
            // While the selector stays AUTO the slider keeps its seeded auto value, so saving
            // overwrites the stored manual percentage with it: a stored 40 with an auto value of
            // 25 is saved as 25.
            model.manualShaderCullPercentage = manualShaderCullPercentage.getValue();
            model.enableLoadStabilizer = enableLoadStabilizer.getValue();

            model.chunkUpdatesResting = chunkUpdatesResting.getValue();
            model.chunkUpdatesSprinting = chunkUpdatesSprinting.getValue();
            model.chunkUpdatesElytra = chunkUpdatesElytra.getValue();

            model.itemFrame2DDistance = itemFrame2DDistance.getValue();

            // Runs after every field is assigned, so the file write holds the complete set of new
            // values.
            ConfigManager.save();
            FastAccessConfig.updateCache(); // Refresh the cached config values
        });

        // Only builds the screen; no values change until the saving runnable fires.
        return builder.build();
    }
}
