// Stand-in for MI's CrafterComponent: the recipe a machine is running, if any.
package aztech.modern_industrialization.machines.components;

import aztech.modern_industrialization.machines.recipe.MachineRecipe;

public class CrafterComponent {
    private MachineRecipe activeRecipe;

    public boolean hasActiveRecipe() {
        return activeRecipe != null;
    }

    public void setActiveRecipe(MachineRecipe recipe) {
        activeRecipe = recipe;
    }
}
