// Stands in for NeoForge's FluidTank.
package net.neoforged.neoforge.fluids.capability.templates;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected final int capacity;
    protected FluidStack fluid = FluidStack.EMPTY;

    public FluidTank(int capacity) { this.capacity = capacity; }
    public boolean isFluidValid(FluidStack stack) { return true; }
    public FluidStack getFluid() { return fluid; }
    public int getFluidAmount() { return fluid.getAmount(); }
    protected void onContentsChanged() {}

    public int fill(FluidStack resource, FluidAction action) {
        // A stack with no fluid but a positive amount counts as filled here, whereas NeoForge's
        // fill returns 0 for an empty stack.
        if (!isFluidValid(resource) || !fluid.isEmpty() && !fluid.getFluid().equals(resource.getFluid())) return 0;
        return change(resource.getFluid(), Math.min(capacity - fluid.getAmount(), resource.getAmount()), action);
    }

    public FluidStack drain(int maxDrain, FluidAction action) {
        return new FluidStack(fluid.getFluid(), -change(fluid.getFluid(), -Math.min(maxDrain, fluid.getAmount()), action));
    }

    /** Adds the amount (taken when negative) on EXECUTE. */
    private int change(Fluid type, int amount, FluidAction action) {
        if (amount != 0 && action == FluidAction.EXECUTE) {
            fluid = new FluidStack(type, fluid.getAmount() + amount);
            onContentsChanged();
        }
        return amount;
    }

    public CompoundTag writeToNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
        // Stores the stack object itself, whereas NeoForge saves it as a compound tag through the
        // lookup provider.
        if (!fluid.isEmpty()) nbt.put("Fluid", fluid);
        return nbt;
    }

    public FluidTank readFromNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
        fluid = nbt.get("Fluid") instanceof FluidStack stack ? stack : FluidStack.EMPTY;
        return this;
    }
}
