/*
 * Caps the EU per tick that Tesseract's modular crafter computes, at the owning multiblock's
 * getMaxRecipeEu. It applies in both getRecipeMaxEu and getRecipeMaxEfficiencyTicks. Each wrapper
 * lets transformEuCost run unchanged and then passes its result through one shared clamp. This
 * keeps the maximum recipe EU and the efficiency computation bounded by the same limit.
 */
package com.briveren.mienergytiers.mixin.tesseract;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.swedz.tesseract.neoforge.compat.mi.component.craft.AbstractModularCrafterComponent;
import net.swedz.tesseract.neoforge.compat.mi.component.craft.ModularCrafterAccessBehavior;
import net.swedz.tesseract.neoforge.compat.mi.machine.blockentity.multiblock.multiplied.AbstractElectricMultipliedCraftingMultiblockBlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AbstractModularCrafterComponent.class)
abstract class ModularCrafterComponentMixin {
    @Shadow(remap = false) @Final protected ModularCrafterAccessBehavior behavior;

    /**
     * Ordinal 2 selects the third transformEuCost call in getRecipeMaxEu. Only that call's result
     * is capped; the others pass through untouched.
     */
    @WrapOperation(method = "getRecipeMaxEu",
            remap = false,
            at = @At(value = "INVOKE", target = "Lnet/swedz/tesseract/neoforge/compat/mi/component/craft/AbstractModularCrafterComponent;transformEuCost(JJ)J", ordinal = 2))
    private long miEnergyTiers$capRecipeMaxEu(AbstractModularCrafterComponent<?> crafter, long eu, long bonusEu, Operation<Long> original) {
        return miEnergyTiers$capped(original.call(crafter, eu, bonusEu));
    }

    /**
     * In this method only the second transformEuCost call (ordinal 1) is capped.
     */
    @WrapOperation(method = "getRecipeMaxEfficiencyTicks",
            remap = false,
            at = @At(value = "INVOKE", target = "Lnet/swedz/tesseract/neoforge/compat/mi/component/craft/AbstractModularCrafterComponent;transformEuCost(JJ)J", ordinal = 1))
    private long miEnergyTiers$capEfficiencyTarget(AbstractModularCrafterComponent<?> crafter, long eu, long bonusEu, Operation<Long> original) {
        return miEnergyTiers$capped(original.call(crafter, eu, bonusEu));
    }

    @Unique
    private long miEnergyTiers$capped(long transformed) {
        // Only electric multiplied multiblocks provide a recipe EU limit, and any other behavior
        // keeps the transformed value. For example, a transformed 512 against a limit of 128
        // returns 128, while 64 stays 64.
        if (behavior instanceof AbstractElectricMultipliedCraftingMultiblockBlockEntity machine) {
            return Math.min(transformed, machine.getMaxRecipeEu());
        }
        return transformed;
    }
}
