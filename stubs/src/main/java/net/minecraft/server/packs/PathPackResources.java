// Stands in for Minecraft's PathPackResources.
package net.minecraft.server.packs;

import java.nio.file.Path;

public class PathPackResources {
    public record PathResourcesSupplier(Path content) {}
}
