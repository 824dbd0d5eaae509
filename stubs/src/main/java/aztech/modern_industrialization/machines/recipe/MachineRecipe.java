// Stand-in for MI's MachineRecipe: a recipe's EU per tick and its process conditions.
package aztech.modern_industrialization.machines.recipe;

import aztech.modern_industrialization.machines.recipe.condition.MachineProcessCondition;

import java.util.List;

public class MachineRecipe {
    public final long eu;
    public final List<MachineProcessCondition> conditions;

    public MachineRecipe(long eu, List<MachineProcessCondition> conditions) {
        this.eu = eu;
        this.conditions = conditions;
    }
}
