/*
 * Shrinks the batch multiplier Tesseract computes for a multiplied crafter, so the batch's EU per
 * tick fits the multiblock's recipe EU limit. Each candidate batch is costed by writing it into
 * the shadowed recipeMultiplier and calling transformEuCost. BatchPolicy searches those costs for
 * the largest batch that fits.
 */
package com.briveren.mienergytiers.mixin.tesseract;

import aztech.modern_industrialization.machines.recipe.MachineRecipe;

import com.briveren.mienergytiers.power.BatchPolicy;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.swedz.tesseract.neoforge.compat.mi.component.craft.multiplied.MultipliedCrafterComponent;
import net.swedz.tesseract.neoforge.compat.mi.machine.blockentity.multiblock.multiplied.AbstractElectricMultipliedCraftingMultiblockBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(MultipliedCrafterComponent.class)
abstract class MultipliedCrafterComponentMixin {
    @Shadow(remap = false) private int recipeMultiplier;

    @ModifyReturnValue(method = "calculateMultiplier", remap = false, at = @At("RETURN"))
    private int miEnergyTiers$fitBatchToHatches(int multiplier, RecipeHolder<MachineRecipe> recipe) {
        var crafter = (MultipliedCrafterComponent) (Object) this;
        // A multiplier of 1 or less, or a behavior that is not an electric multiplied multiblock,
        // is returned as computed.
        if (multiplier <= 1
                || !(crafter.getBehavior() instanceof AbstractElectricMultipliedCraftingMultiblockBlockEntity machine)) {
            return multiplier;
        }

        // The per-unit cost is the larger of the machine's base recipe EU and the recipe's own EU.
        // Bonus EU is passed as zero throughout the search.
        long unitEu = Math.max(machine.getBaseRecipeEu(), recipe.value().eu);
        long cap = machine.getMaxRecipeEu();
        int previous = recipeMultiplier;
        try {
            return BatchPolicy.fitMultiplier(multiplier, cap, batch -> {
                // While probing, drive Tesseract's factory with the batch being considered without
                // mutating the component's committed state.
                recipeMultiplier = batch;
                return crafter.transformEuCost(unitEu, 0L);
            });
        } finally {
            // Restoring in finally keeps recipeMultiplier at its committed value even if the cost
            // function throws partway through the search.
            recipeMultiplier = previous;
        }
    }
}
