package net.neoforged.fml.loading;

import java.net.URL;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

/** Stand-in for FML's LoadingModList: each mod folder on the class path with its parsed neoforge.mods.toml. */
public class LoadingModList {
    private static LoadingModList instance;
    public final Map<Path, Config> modFiles = new LinkedHashMap<>();

    private LoadingModList() throws Exception {
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            modFiles.put(Path.of(toml.toURI()).getParent().getParent(), TomlFormat.instance().createParser().parse(toml));
        }
    }

    public static synchronized LoadingModList get() throws Exception {
        if (instance == null) instance = new LoadingModList();
        return instance;
    }

    /** The folder of the mod with that id, or null when it is not loaded. */
    public Path getModFileById(String modId) {
        for (Map.Entry<Path, Config> file : modFiles.entrySet()) {
            for (Config mod : file.getValue().<List<Config>>get("mods")) {
                if (modId.equals(mod.get("modId"))) return file.getKey();
            }
        }
        return null;
    }
}
