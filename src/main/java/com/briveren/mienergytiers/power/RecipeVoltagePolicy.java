/*
 * Declares prefixed methods through which a machine answers whether a recipe's voltage is allowed,
 * its maximum recipe EU, and start power.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.machines.recipe.MachineRecipe;

public interface RecipeVoltagePolicy {
    boolean miEnergyTiers$isVoltageAllowed(MachineRecipe recipe);

    long miEnergyTiers$maxRecipeEu();

    boolean miEnergyTiers$hasStartPower(MachineRecipe recipe);
}
