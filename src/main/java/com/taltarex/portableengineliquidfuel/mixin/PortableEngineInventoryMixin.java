/*
 * Injects at the start of the portable engine inventory's item-insertion check. If the owning
 * engine exposes a tank through ILavaTankProvider and that tank holds any fluid, the check returns
 * false, so solid items cannot be inserted while liquid fuel is present. In every other case the
 * injection leaves the return value alone and the original check runs as usual.
 */
package com.taltarex.portableengineliquidfuel.mixin;

import com.taltarex.portableengineliquidfuel.ILavaTankProvider;

import dev.simulated_team.simulated.content.blocks.portable_engine.PortableEngineBlockEntity;
import dev.simulated_team.simulated.content.blocks.portable_engine.PortableEngineInventory;
import dev.simulated_team.simulated.multiloader.inventory.ItemInfoWrapper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PortableEngineInventory.class, remap = false)
public class PortableEngineInventoryMixin {

    /**
     * Shadowed reference to the engine block entity that owns this inventory.
     */
    @Shadow @Final private PortableEngineBlockEntity be;

    @Inject(method = "canInsertItem", at = @At("HEAD"), cancellable = true)
    private void crbCanInsertItem(ItemInfoWrapper info, CallbackInfoReturnable<Boolean> cir) {
        if (be instanceof ILavaTankProvider provider) {
            if (provider.crb_getLavaTank().getFluidAmount() > 0) {
                cir.setReturnValue(false);
            }
        }
    }
}
