// Stands in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class Registries {
    public static final ResourceKey<Fluid> FLUID = new ResourceKey<>(ResourceLocation.parse("minecraft:fluid"));
}
