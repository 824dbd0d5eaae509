/*
 * Makes MI's electric crafting machine a RecipeVoltagePolicy: its own max recipe EU bounds the
 * tiers of the recipes it may run, and its stored EU decides whether a recipe can start.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.machines.blockentities.ElectricCraftingMachineBlockEntity;
import aztech.modern_industrialization.machines.components.EnergyComponent;
import aztech.modern_industrialization.machines.recipe.MachineRecipe;

import com.briveren.mienergytiers.energy.TierUtil;
import com.briveren.mienergytiers.power.RecipeVoltagePolicy;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ElectricCraftingMachineBlockEntity.class)
abstract class ElectricCraftingMachineMixin implements RecipeVoltagePolicy {
    @Shadow @Final private EnergyComponent energy;

    @Shadow
    public abstract long getMaxRecipeEu();

    /** A recipe may run when its tier is no higher than the tier of the machine's max recipe EU. */
    @Override
    public boolean miEnergyTiers$isVoltageAllowed(MachineRecipe recipe) {
        return TierUtil.forEu(recipe.eu).compareTo(TierUtil.forEu(getMaxRecipeEu())) <= 0;
    }

    @Override
    public long miEnergyTiers$maxRecipeEu() {
        return getMaxRecipeEu();
    }

    /** The stored EU covers one tick of the recipe. */
    @Override
    public boolean miEnergyTiers$hasStartPower(MachineRecipe recipe) {
        return energy.getEu() >= recipe.eu;
    }
}
