// Stand-in for Tesseract's AbstractModularCrafterComponent: costs a recipe's EU/t through transformEuCost.
package net.swedz.tesseract.neoforge.compat.mi.component.craft;

public abstract class AbstractModularCrafterComponent<B extends ModularCrafterAccessBehavior> {
    protected final B behavior;

    protected AbstractModularCrafterComponent(B behavior) {
        this.behavior = behavior;
    }

    public B getBehavior() {
        return behavior;
    }

    public abstract long transformEuCost(long eu, long bonusEu);

    /** The EU/t the recipe reaches at full efficiency: with its bonus, unless the bonus costs nothing. */
    public long getRecipeMaxEu(long recipeEu, long bonusEu) {
        long own = transformEuCost(recipeEu, 0);
        long bonus = transformEuCost(0, bonusEu);
        return bonus <= 0 ? own : transformEuCost(recipeEu, bonusEu);
    }

    /** Ticks to ramp up, one EU/t a tick, from the recipe's own cost to its full-efficiency cost. */
    public long getRecipeMaxEfficiencyTicks(long recipeEu, long bonusEu) {
        long own = transformEuCost(recipeEu, 0);
        return Math.max(0, transformEuCost(recipeEu, bonusEu) - own);
    }
}
