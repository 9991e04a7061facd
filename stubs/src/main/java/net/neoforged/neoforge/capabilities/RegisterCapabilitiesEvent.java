// Stands in for NeoForge's RegisterCapabilitiesEvent.
package net.neoforged.neoforge.capabilities;

import java.util.function.BiFunction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T, C, BE> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type,
            BiFunction<? super BE, C, T> provider) {
        capability.providers.put(type, (BiFunction<Object, C, T>) provider);
    }
}
