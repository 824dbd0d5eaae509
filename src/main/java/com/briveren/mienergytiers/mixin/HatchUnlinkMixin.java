/*
 * Removes generator amperage from an energy hatch's extractable storage when the hatch is unlinked
 * from a multiblock, undoing what GeneratorMultiblockMixin set.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;
import aztech.modern_industrialization.machines.multiblocks.HatchBlockEntity;

import com.briveren.mienergytiers.power.GeneratorHatchAmperage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HatchBlockEntity.class)
abstract class HatchUnlinkMixin {

    @Inject(method = "unlink", at = @At("HEAD"))
    private void miEnergyTiers$clearGeneratorAmperage(CallbackInfo ci) {
        // Applies to input and output energy hatches alike, and runs at HEAD, before the original
        // unlink logic.
        if ((Object) this instanceof EnergyHatch hatch) {
            GeneratorHatchAmperage.clear(((EnergyHatchAccessor) hatch).miEnergyTiers$getExtractable());
        }
    }
}
