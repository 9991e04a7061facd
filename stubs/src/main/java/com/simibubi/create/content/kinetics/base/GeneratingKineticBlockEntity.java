// Stands in for Create's GeneratingKineticBlockEntity and Minecraft's BlockEntity.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GeneratingKineticBlockEntity {
    private final BlockEntityType<?> type;
    public Level level;

    public GeneratingKineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; }
    public BlockEntityType<?> getType() { return type; }
    /**
     * Empty here, whereas Minecraft's marks the chunk as needing a save.
     */
    public void setChanged() {}
    public void notifyUpdate() {}
}
