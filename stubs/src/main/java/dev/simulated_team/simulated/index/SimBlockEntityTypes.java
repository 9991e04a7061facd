// Stands in for Simulated's SimBlockEntityTypes.
package dev.simulated_team.simulated.index;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class SimBlockEntityTypes {
    public static final Supplier<BlockEntityType<?>> PORTABLE_ENGINE = Suppliers.ofInstance(new BlockEntityType<>());
}
