// Stand-in for Tesseract's MultipliedCrafterComponent: runs a recipe in batches of recipeMultiplier.
package net.swedz.tesseract.neoforge.compat.mi.component.craft.multiplied;

import aztech.modern_industrialization.machines.recipe.MachineRecipe;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.swedz.tesseract.neoforge.compat.mi.component.craft.AbstractModularCrafterComponent;
import net.swedz.tesseract.neoforge.compat.mi.component.craft.ModularCrafterAccessBehavior;

public class MultipliedCrafterComponent extends AbstractModularCrafterComponent<ModularCrafterAccessBehavior> {
    private final int maxMultiplier;
    private int recipeMultiplier = 1;

    public MultipliedCrafterComponent(ModularCrafterAccessBehavior behavior, int maxMultiplier) {
        super(behavior);
        this.maxMultiplier = maxMultiplier;
    }

    /** The batch size for a recipe: the largest the machine allows. */
    public int calculateMultiplier(RecipeHolder<MachineRecipe> recipe) {
        return maxMultiplier;
    }

    @Override
    public long transformEuCost(long eu, long bonusEu) {
        return eu * recipeMultiplier + bonusEu;
    }
}
