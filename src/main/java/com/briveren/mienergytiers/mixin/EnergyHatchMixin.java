/*
 * Changes the capacity an EnergyHatch hands to its EnergyComponent constructor, so an input hatch
 * buffers exactly the tier's maximum hatch EU per tick.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;

import com.briveren.mienergytiers.energy.TierUtil;
import com.llamalad7.mixinextras.sugar.Local;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(EnergyHatch.class)
abstract class EnergyHatchMixin {

    /**
     * An input hatch's energy component gets the tier's maximum hatch EU per tick
     * as its capacity; output hatches keep the original capacity.
     */
    @ModifyArg(method = "<init>", at = @At(value = "INVOKE", target = "Laztech/modern_industrialization/machines/components/EnergyComponent;<init>(Lnet/minecraft/world/level/block/entity/BlockEntity;J)V"), index = 1)
    private long miEnergyTiers$passThroughCapacity(long capacity, @Local(argsOnly = true) boolean input, @Local(argsOnly = true) CableTier tier) {
        // input and tier are the hatch constructor's own arguments, captured through @Local.
        // capacity is the value the original code would pass.
        return input ? TierUtil.maxHatchEuPerTick(tier) : capacity;
    }
}
