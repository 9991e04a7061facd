/*
 * Registers the regular and super engine fuel data map types on the mod event bus. Once
 * registered, their entries can be loaded from data and read from fluid holders.
 */
package com.taltarex.portableengineliquidfuel;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class RegisterDataMaps{

    @SubscribeEvent
    public static void registerDataMaps(final RegisterDataMapTypesEvent event) {
        event.register(PortableEngineLiquidFuelMod.ENGINE_FUEL);
        event.register(PortableEngineLiquidFuelMod.SUPER_ENGINE_FUEL);
    }
}
