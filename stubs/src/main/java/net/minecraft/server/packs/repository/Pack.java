// Stands in for Minecraft's Pack.
package net.minecraft.server.packs.repository;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public record Pack(PackLocationInfo location, Path root, PackSelectionConfig selectionConfig) {
    public enum Position { TOP }

    /** Null without a pack.mcmeta. */
    public static Pack readMetaAndCreate(PackLocationInfo location, PathPackResources.PathResourcesSupplier resources, PackType type,
            PackSelectionConfig selection) {
        var root = resources.content();
        // Only checks that pack.mcmeta exists and ignores the type, whereas Minecraft parses the
        // metadata.
        return Files.isRegularFile(root.resolve("pack.mcmeta")) ? new Pack(location, root, selection) : null;
    }
}
