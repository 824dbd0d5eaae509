// Stand-in for Tesseract's electric multiplied crafting multiblock: its base and maximum recipe EU/t.
package net.swedz.tesseract.neoforge.compat.mi.machine.blockentity.multiblock.multiplied;

import net.swedz.tesseract.neoforge.compat.mi.component.craft.ModularCrafterAccessBehavior;

/**
 * Keeps the base and maximum recipe EU/t fixed from construction; both getters return them
 * unchanged.
 */
public abstract class AbstractElectricMultipliedCraftingMultiblockBlockEntity implements ModularCrafterAccessBehavior {
    private final long baseRecipeEu;
    private final long maxRecipeEu;

    protected AbstractElectricMultipliedCraftingMultiblockBlockEntity(long baseRecipeEu, long maxRecipeEu) {
        this.baseRecipeEu = baseRecipeEu;
        this.maxRecipeEu = maxRecipeEu;
    }

    public long getBaseRecipeEu() {
        return baseRecipeEu;
    }

    public long getMaxRecipeEu() {
        return maxRecipeEu;
    }
}
