// Stand-in for MI's MachineProcessCondition: a condition a recipe needs, identified by its codec.
package aztech.modern_industrialization.machines.recipe.condition;

public interface MachineProcessCondition {
    Object codec();
}
