// Stands in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public record Fluid(ResourceLocation id) {
    /**
     * Builds a new Holder on each call, unlike Minecraft, which returns one stored holder.
     */
    public Holder<Fluid> builtInRegistryHolder() { return new Holder<>(id); }
}
