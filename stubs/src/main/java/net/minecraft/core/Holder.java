// Stands in for Minecraft's Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public record Holder<T>(ResourceLocation id) {
    public <A> A getData(DataMapType<T, A> type) { return type.values().get(id); }
}
