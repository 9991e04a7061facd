package com.taltarex.portableengineliquidfuel.mixin;

import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import com.taltarex.portableengineliquidfuel.EngineFuelData;
import com.taltarex.portableengineliquidfuel.ILavaTankProvider;
import com.taltarex.portableengineliquidfuel.PortableEngineLiquidFuelMod;

import dev.simulated_team.simulated.content.blocks.portable_engine.PortableEngineBlockEntity;
import dev.simulated_team.simulated.content.blocks.portable_engine.PortableEngineInventory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds a one-bucket liquid fuel tank to the portable engine. Each time the engine's own burn time
 * runs out, a full bucket is turned into new burn time.
 */
@Mixin(value = PortableEngineBlockEntity.class, remap = false)
public abstract class PortableEngineLavaTankMixin extends GeneratingKineticBlockEntity implements ILavaTankProvider {

    @Unique private static final int TANK_CAPACITY = 1000;
    @Unique private static final int DEFAULT_TICKS_PER_MB = 20; // 20 ticks per MB = 20,000 ticks per bucket (fallback)

    @Unique private FluidTank crbLavaTank;
    @Unique private int crbLavaTickCounter = 0;

    // Cache reflection fields
    @Unique private static Field crbBurnTimeField = null;
    @Unique private static Field crbSuperHeatedField = null;

    static {
        // The engine's private fields are reached by reflection. If a lookup fails, the field
        // stays null, reads give 0 and writes do nothing.
        try {
            crbBurnTimeField = PortableEngineBlockEntity.class.getDeclaredField("burnTime");
            crbBurnTimeField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            crbSuperHeatedField = PortableEngineBlockEntity.class.getDeclaredField("superHeated");
            crbSuperHeatedField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Shadow public PortableEngineInventory inventory;

    /**
     * This constructor only satisfies the superclass; the engine's own constructors build the
     * object.
     */
    protected PortableEngineLavaTankMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Unique
    private int crbGetBurnTime() {
        try {
            // A missing field reads as 0, the same as "not burning".
            if (crbBurnTimeField == null) return 0;
            return (int) crbBurnTimeField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Unique
    private void crbSetBurnTime(int value) {
        try {
            if (crbBurnTimeField != null) {
                crbBurnTimeField.set(this, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Unique
    private void crbSetSuperHeated(boolean value) {
        try {
            if (crbSuperHeatedField != null) {
                crbSuperHeatedField.set(this, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the EngineFuelData for a fluid, checking both regular and super fuel data maps.
     * Returns null if the fluid is not a valid fuel.
     */
    @Unique
    private EngineFuelData crbGetFuelData(Fluid fluid) {
        if (fluid == null) return null;

        Holder<Fluid> holder = fluid.builtInRegistryHolder();

        // Check super heated first (takes priority)
        EngineFuelData superFuel = holder.getData(PortableEngineLiquidFuelMod.SUPER_ENGINE_FUEL);
        // A fluid listed in both maps uses the super entry's burn time.
        if (superFuel != null) return superFuel;

        // Check regular fuel
        return holder.getData(PortableEngineLiquidFuelMod.ENGINE_FUEL);
    }

    /**
     * Checks if the fluid is registered in the super_engine_fuel map.
     */
    @Unique
    private boolean crbIsSuperFuel(Fluid fluid) {
        if (fluid == null) return false;
        return fluid.builtInRegistryHolder().getData(PortableEngineLiquidFuelMod.SUPER_ENGINE_FUEL) != null;
    }

    /**
     * Checks if the fluid has valid fuel data.
     */
    @Unique
    private boolean crbIsValidFuel(Fluid fluid) {
        return crbGetFuelData(fluid) != null;
    }

    /**
     * Gets the burn ticks per MB for a fluid from its engine_fuel data map entry.
     */
    @Unique
    private int crbGetTicksPerMb(Fluid fluid) {
        EngineFuelData data = crbGetFuelData(fluid);
        // Fluids with no entry fall back to 20 ticks per mB. Integer division drops the remainder:
        // 20000 gives 20 and 25999 gives 25. Anything below 2000 gives 1.
        if (data == null) return DEFAULT_TICKS_PER_MB;

        // burnTime from the data map is the total burn time for 1 bucket
        // We need to convert that to per-MB ticks
        // Default bucket is 1000mb, so ticksPerMb = totalBurnTime / 1000
        return Math.max(1, data.burnTime() / TANK_CAPACITY);
    }

    @Unique
    private void crbInitTank() {
        // Created lazily so that the constructor, tick, save, load and capability code all share
        // one tank, whichever of them runs first.
        if (this.crbLavaTank == null) {
            this.crbLavaTank = new FluidTank(TANK_CAPACITY) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Only fluids found in either fuel map can be filled in.
                    return crbIsValidFuel(stack.getFluid());
                }

                @Override
                protected void onContentsChanged() {
                    super.onContentsChanged();
                    // Marks the block entity dirty so the tank contents are saved.
                    PortableEngineLavaTankMixin.this.setChanged();
                }
            };
        }
    }

    @Override
    public FluidTank crb_getLavaTank() {
        crbInitTank();
        return this.crbLavaTank;
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void crbInit(BlockEntityType<?> typeIn, BlockPos pos, BlockState state, CallbackInfo ci) {
        crbInitTank();
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void crbTick(CallbackInfo ci) {
        // Fuel is only consumed on the server.
        if (this.level == null || this.level.isClientSide) return;

        crbInitTank();

        FluidStack fluidStack = this.crbLavaTank.getFluid();
        if (fluidStack.isEmpty()) return;

        Fluid fluid = fluidStack.getFluid();

        // Validate fuel using data map
        if (!crbIsValidFuel(fluid)) return;

        // Check if engine already has coal running
        if (crbGetBurnTime() > 0) return;

        // Check if we have at least 1 bucket worth
        if (this.crbLavaTank.getFluidAmount() < TANK_CAPACITY) return;

        // Get burn ticks per MB from data map
        int ticksPerMb = crbGetTicksPerMb(fluid);
        boolean isSuperFuel = crbIsSuperFuel(fluid);

        // Consume exactly 1 bucket (1000mB)
        this.crbLavaTank.drain(TANK_CAPACITY, IFluidHandler.FluidAction.EXECUTE);

        // Set coal burn time and super heated state for the entire bucket
        // Total burn time = TANK_CAPACITY * ticksPerMb
        this.crbSetBurnTime(TANK_CAPACITY * ticksPerMb);
        // This is written on every refuel, so ordinary fuel clears a previous super-heated state.
        // With burn_time 20000, the burn time set is 1000 × 20 = 20000 ticks.
        this.crbSetSuperHeated(isSuperFuel);
        this.setChanged();

        try {
            // Sends the new state to clients when a public notifyUpdate exists. If the lookup or
            // call throws, the tick still finishes.
            Method method = this.getClass().getMethod("notifyUpdate");
            method.invoke(this);
        } catch (Exception e) {
        }
    }

    @Inject(method = "write", at = @At("TAIL"))
    private void crbWrite(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket, CallbackInfo ci) {
        crbInitTank();
        // The tank is saved under its own key next to the engine's data.
        compound.put("CRBLavaTank", this.crbLavaTank.writeToNBT(registries, new CompoundTag()));
        compound.putInt("CRBLavaTick", this.crbLavaTickCounter);
    }

    @Inject(method = "read", at = @At("TAIL"))
    private void crbRead(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket, CallbackInfo ci) {
        crbInitTank();
        // Without the key, for example in older saves, the tank stays empty.
        if (compound.contains("CRBLavaTank")) {
            this.crbLavaTank.readFromNBT(registries, compound.getCompound("CRBLavaTank"));
        }
        this.crbLavaTickCounter = compound.getInt("CRBLavaTick");
    }

    @Inject(method = "getTotalBurnTime", at = @At("RETURN"), cancellable = true)
    private void crbGetTotalBurnTime(CallbackInfoReturnable<Integer> cir) {
        // The client keeps the original value.
        if (this.level == null || this.level.isClientSide) return;

        crbInitTank();

        int originalTime = cir.getReturnValue();
        FluidStack fluidStack = this.crbLavaTank.getFluid();
        if (fluidStack.isEmpty()) {
            cir.setReturnValue(originalTime);
            return;
        }

        Fluid fluid = fluidStack.getFluid();
        // Validate fuel using data map
        if (!crbIsValidFuel(fluid)) {
            cir.setReturnValue(originalTime);
            return;
        }

        // Get burn ticks per MB from data map
        int ticksPerMb = crbGetTicksPerMb(fluid);

        // This counts everything in the tank, including a partial bucket that tick will not burn
        // yet. For example, 500 mB at 20 ticks per mB adds 10000.
        int fluidTime = this.crbLavaTank.getFluidAmount() * ticksPerMb;
        cir.setReturnValue(originalTime + fluidTime);
    }
}
