/*
 * Decides whether a recipe is energy-free by scanning its process conditions for one whose codec
 * is registered under the miei no_energy id.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.machines.recipe.MachineRecipe;
import aztech.modern_industrialization.machines.recipe.condition.MachineProcessCondition;
import aztech.modern_industrialization.machines.recipe.condition.MachineProcessConditions;

import net.minecraft.resources.ResourceLocation;

/** A recipe is energy-free when it carries the {@code miei:no_energy} process condition. */
public final class EnergyFreeRecipes {
    private static final ResourceLocation NO_ENERGY = ResourceLocation.fromNamespaceAndPath("miei", "no_energy");

    private EnergyFreeRecipes() {}

    public static boolean isFree(MachineRecipe recipe) {
        for (MachineProcessCondition condition : recipe.conditions) {
            // Matching uses the codec's registered id, so any condition of that type counts
            // regardless of its data. The first match returns true; an empty condition list
            // returns false.
            if (NO_ENERGY.equals(MachineProcessConditions.getId(condition.codec()))) {
                return true;
            }
        }
        return false;
    }
}
