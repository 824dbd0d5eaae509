/*
 * Sets amperage on a generator multiblock's energy output hatches after each rematch. Each hatch's
 * amperage comes from the hatch's own cable tier and the multiblock's maximum fuel EU production.
 * HatchUnlinkMixin clears the value when a hatch is unlinked, so a hatch carries generator
 * amperage only while it is part of a matched structure.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;
import aztech.modern_industrialization.machines.blockentities.multiblocks.GeneratorMultiblockBlockEntity;
import aztech.modern_industrialization.machines.components.FluidItemConsumerComponent;
import aztech.modern_industrialization.machines.multiblocks.HatchBlockEntity;
import aztech.modern_industrialization.machines.multiblocks.HatchTypes;
import aztech.modern_industrialization.machines.multiblocks.ShapeMatcher;

import com.briveren.mienergytiers.power.GeneratorHatchAmperage;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GeneratorMultiblockBlockEntity.class)
abstract class GeneratorMultiblockMixin {

    @Shadow
    @Final
    private FluidItemConsumerComponent fluidConsumer;

    @Inject(method = "onRematch", at = @At("TAIL"))
    private void miEnergyTiers$outputHatchAmperage(ShapeMatcher matcher, CallbackInfo ci) {
        // A failed match leaves every hatch as it is, and any hatches unlinked during the rematch
        // have already been cleared by their unlink hook.
        if (!matcher.isMatchSuccessful()) {
            return;
        }
        for (HatchBlockEntity hatch : matcher.getMatchedHatches()) {
            // Only energy hatches of output type are set, and input hatches keep their default
            // amperage.
            if (hatch instanceof EnergyHatch energyHatch
                    && hatch.getHatchType() == HatchTypes.ENERGY_OUTPUT) {
                // The accessor cast works because EnergyHatchAccessor is mixed into EnergyHatch
                // and exposes its private extractable storage.
                GeneratorHatchAmperage.set(((EnergyHatchAccessor) energyHatch).miEnergyTiers$getExtractable(),
                        GeneratorHatchAmperage.amps(energyHatch.getCableTier(), fluidConsumer.maxEuProduction));
            }
        }
    }
}
