/*
 * Gives access to a fluid tank held by whatever object implements it.
 */
package com.taltarex.portableengineliquidfuel;

import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public interface ILavaTankProvider {
    FluidTank crb_getLavaTank();
}
