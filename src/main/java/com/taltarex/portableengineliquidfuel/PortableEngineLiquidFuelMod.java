/*
 * Sets up the mod's entry point around two data maps from fluids to EngineFuelData, one for engine
 * fuel and one for super engine fuel, each built once as a static constant. The constructor only
 * adds DatapackRegister::addPackFinders as a listener on the mod event bus it is handed.
 */
package com.taltarex.portableengineliquidfuel;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

@Mod(PortableEngineLiquidFuelMod.MODID)
public class PortableEngineLiquidFuelMod {
    public static final String MODID = "portable_engine_liquid_fuel";
    public static final DataMapType<Fluid, EngineFuelData> ENGINE_FUEL = fuelMap("engine_fuel");
    public static final DataMapType<Fluid, EngineFuelData> SUPER_ENGINE_FUEL = fuelMap("super_engine_fuel");

    public PortableEngineLiquidFuelMod(IEventBus modEventBus) {
        modEventBus.addListener(DatapackRegister::addPackFinders);
    }

    /**
     * Builds a map with id portable_engine_liquid_fuel:<name> over the fluid registry, but does
     * not register it.
     */
    private static DataMapType<Fluid, EngineFuelData> fuelMap(String name) {
        return DataMapType.builder(ResourceLocation.fromNamespaceAndPath(MODID, name), Registries.FLUID, EngineFuelData.CODEC).build();
    }
}
