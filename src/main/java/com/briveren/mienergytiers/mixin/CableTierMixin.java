/*
 * Patches CableTier so cables are rated 16 amps and allTiers() is cached. On a call, the HEAD hook
 * returns the cached list if there is one, which cancels the original body. If there is none, the
 * original runs and the RETURN hook stores its result. addTier clears the cache, so the next
 * allTiers() call builds a list that includes the new tier.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.api.energy.CableTier;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CableTier.class)
abstract class CableTierMixin {

    // Caches the list returned by allTiers(); addTier() clears it so the next call rebuilds it.
    @Unique
    private static volatile List<CableTier> miEnergyTiers$sortedTiers;

    /** A cable is rated 16A instead of 8A. */
    @ModifyConstant(method = "getMaxTransfer", constant = @Constant(longValue = 8))
    private long miEnergyTiers$cableAmps(long amps) {
        // Each long constant 8 inside getMaxTransfer is replaced by 16, whatever value was passed
        // in.
        return 16;
    }

    @Inject(method = "allTiers", at = @At("HEAD"), cancellable = true)
    private static void miEnergyTiers$cachedTiers(CallbackInfoReturnable<List<CableTier>> cir) {
        List<CableTier> cached = miEnergyTiers$sortedTiers;
        if (cached != null) {
            // Setting a return value at HEAD cancels the method, so the RETURN hook below does not
            // run on a cache hit.
            cir.setReturnValue(cached);
        }
    }

    @Inject(method = "allTiers", at = @At("RETURN"))
    private static void miEnergyTiers$storeTiers(CallbackInfoReturnable<List<CableTier>> cir) {
        // Runs only when the original body ran, so it caches a freshly built list.
        miEnergyTiers$sortedTiers = cir.getReturnValue();
    }

    @Inject(method = "addTier", at = @At("TAIL"))
    private static void miEnergyTiers$clearTiers(CableTier tier, CallbackInfo ci) {
        miEnergyTiers$sortedTiers = null;
    }
}
