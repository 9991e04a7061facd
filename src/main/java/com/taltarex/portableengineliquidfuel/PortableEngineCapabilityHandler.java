/*
 * Registers, on the mod event bus, a block fluid-handler capability for the portable engine block
 * entity type. When the entity implements ILavaTankProvider, the provider returns that entity's
 * tank, so outside fluid handlers can fill it and drain it. Otherwise it returns null, and the
 * engine exposes no fluid handler.
 */
package com.taltarex.portableengineliquidfuel;

import dev.simulated_team.simulated.content.blocks.portable_engine.PortableEngineBlockEntity;
import dev.simulated_team.simulated.index.SimBlockEntityTypes;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class PortableEngineCapabilityHandler {

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                (BlockEntityType<PortableEngineBlockEntity>) SimBlockEntityTypes.PORTABLE_ENGINE.get(),
                (be, context) -> {
                    if (be instanceof ILavaTankProvider provider) {
                        return provider.crb_getLavaTank();
                    }
                    return null;
                }
        );
    }
}
