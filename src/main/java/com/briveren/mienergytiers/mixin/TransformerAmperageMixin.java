/*
 * After any storage machine's constructor returns, a step-down transformer records an amperage for
 * its extractable storage in GeneratorHatchAmperage. Other code reads that value back as the
 * current multiplier for the storage. The hook reads the shadowed from and to tiers, which the
 * constructor assigns, so it must run at RETURN and not earlier.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.machines.blockentities.AbstractStorageMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.TransformerMachineBlockEntity;

import com.briveren.mienergytiers.energy.AmperagePolicy;
import com.briveren.mienergytiers.power.GeneratorHatchAmperage;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractStorageMachineBlockEntity.class)
abstract class TransformerAmperageMixin {
    @Shadow @Final protected MIEnergyStorage extractable;
    @Shadow @Final protected CableTier from;
    @Shadow @Final protected CableTier to;

    @Inject(
            method = "<init>(Laztech/modern_industrialization/machines/BEP;Laztech/modern_industrialization/api/energy/CableTier;Laztech/modern_industrialization/api/energy/CableTier;Ljava/lang/String;JZ)V",
            at = @At("RETURN"))
    private void miEnergyTiers$stepDownAmperage(CallbackInfo ci) {
        // The mixin targets the shared superclass, so every other storage machine returns here and
        // keeps the default amperage of 1.
        if (!((Object) this instanceof TransformerMachineBlockEntity)) {
            return;
        }
        long outputEu = to.getEu();
        // Step-up and equal tiers record nothing, and the positive check prevents a division by
        // zero below. For example, a 128 EU source tier into a 32 EU output tier gives 128 / 32 =
        // 4 amps before the maxAmps cap.
        if (outputEu <= 0 || from.getEu() <= outputEu) {
            return;
        }
        // When stepping down, the output carries the voltage ratio as amps, capped by the output tier.
        GeneratorHatchAmperage.set(extractable, Math.min(AmperagePolicy.maxAmps(to), from.getEu() / outputEu));
    }
}
