// Stands in for FML's ModList.
package net.neoforged.fml;

import net.neoforged.neoforgespi.language.IModFileInfo;
import standin.MixinLoader;

public class ModList {
    /**
     * Gives a new ModList on each call, unlike FML, which returns one shared instance.
     */
    public static ModList get() { return new ModList(); }

    public IModFileInfo getModFileById(String modId) {
        for (var mod : MixinLoader.mods().entrySet()) {
            if (mod.getValue().contains("modId=\"" + modId + "\"")) return () -> names -> mod.getKey().resolve(String.join("/", names));
        }
        return null;
    }
}
