/*
 * Adds a data pack that ships inside the mod's own file to the list of server data packs.
 * addPackFinders ignores every pack type except server data and passes a fixed folder name and
 * display title to registerBuiltinPack. That method finds the folder under "datapacks/" in the mod
 * file, builds the pack's location and selection settings, and hands the pack to the event only if
 * it could be created.
 */
package com.taltarex.portableengineliquidfuel;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforgespi.locating.IModFile;

public class DatapackRegister {

    public static void addPackFinders(AddPackFindersEvent event) {
        if (event.getPackType() != PackType.SERVER_DATA) return;
        registerBuiltinPack(event, "pelf_compat_createqol", "Portable Engine Liquid Fuel CreateQoL Compat");
    }

    private static void registerBuiltinPack(AddPackFindersEvent event, String name, String display) {
        IModFile modFile = ModList.get().getModFileById("portable_engine_liquid_fuel").getFile();
        Path packPath = modFile.findResource("datapacks/" + name);

        // The pack id gets a "builtin/" prefix, so the name used here gives the id
        // "builtin/pelf_compat_createqol".
        var info = new PackLocationInfo("builtin/" + name,
                Component.literal(display),
                PackSource.BUILT_IN, Optional.empty());

        // The selection config marks the pack as not required and not fixed in position, and
        // places it at the top of the list.
        var pack = Pack.readMetaAndCreate(info,
                new PathPackResources.PathResourcesSupplier(packPath),
                PackType.SERVER_DATA,
                new PackSelectionConfig(false, Pack.Position.TOP, false));

        // readMetaAndCreate returns null when the pack metadata cannot be read, so that case is
        // skipped and nothing is added.
        if (pack != null) {
            event.addRepositorySource(consumer -> consumer.accept(pack));
        }
    }
}
