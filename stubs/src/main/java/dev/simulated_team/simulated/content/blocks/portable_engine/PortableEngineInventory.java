// Stands in for Simulated's PortableEngineInventory: it takes any item.
package dev.simulated_team.simulated.content.blocks.portable_engine;

import dev.simulated_team.simulated.multiloader.inventory.ItemInfoWrapper;

public record PortableEngineInventory(PortableEngineBlockEntity be) {
    public boolean canInsertItem(ItemInfoWrapper info) { return true; }
}
