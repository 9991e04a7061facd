// Stands in for NeoForge's DataMapType.
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Values live on the type here, whereas NeoForge attaches them to the registry.
 */
public record DataMapType<R, T>(ResourceLocation id, ResourceKey<R> registryKey, Codec<T> codec, Map<ResourceLocation, T> values) {
    public static <T, R> Builder<T, R> builder(ResourceLocation id, ResourceKey<R> registry, Codec<T> codec) {
        return () -> new DataMapType<>(id, registry, codec, new HashMap<>());
    }

    public interface Builder<T, R> {
        DataMapType<R, T> build();
    }
}
