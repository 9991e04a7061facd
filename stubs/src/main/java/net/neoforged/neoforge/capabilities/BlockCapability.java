// Stands in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockCapability<T, C> {
    final Map<BlockEntityType<?>, BiFunction<Object, C, T>> providers = new HashMap<>();

    public T getCapability(GeneratingKineticBlockEntity blockEntity, C context) {
        // Keyed by block entity type alone, whereas NeoForge's lookup also takes level, position
        // and state.
        var provider = providers.get(blockEntity.getType());
        return provider == null ? null : provider.apply(blockEntity, context);
    }
}
