// Stands in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class Capabilities {
    public static class FluidHandler {
        /**
         * The context here is Object, unlike NeoForge, where it is Direction.
         */
        public static final BlockCapability<IFluidHandler, Object> BLOCK = new BlockCapability<>();
    }
}
