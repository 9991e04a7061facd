// Stands in for Simulated's PortableEngineBlockEntity.
package dev.simulated_team.simulated.content.blocks.portable_engine;

import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PortableEngineBlockEntity extends GeneratingKineticBlockEntity {
    private int burnTime;
    private boolean superHeated;
    public PortableEngineInventory inventory = new PortableEngineInventory(this);

    public PortableEngineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public void tick() { if (burnTime > 0) burnTime--; }
    public int getTotalBurnTime() { return burnTime; }
    public boolean isSuperHeated() { return superHeated; }
    public void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {}
    public void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {}
}
