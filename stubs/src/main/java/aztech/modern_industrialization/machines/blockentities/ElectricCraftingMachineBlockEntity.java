// Stand-in for MI's ElectricCraftingMachineBlockEntity: a machine running recipes on stored EU.
package aztech.modern_industrialization.machines.blockentities;

import aztech.modern_industrialization.api.machine.holder.EnergyComponentHolder;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.components.CrafterComponent;
import aztech.modern_industrialization.machines.components.EnergyComponent;

import net.minecraft.world.level.block.entity.BlockEntity;

public class ElectricCraftingMachineBlockEntity extends BlockEntity implements EnergyComponentHolder {
    private final EnergyComponent energy;
    private final CrafterComponent crafter = new CrafterComponent();
    private final long maxRecipeEu;

    public ElectricCraftingMachineBlockEntity(BEP bep, long maxRecipeEu, long energyCapacity) {
        this.maxRecipeEu = maxRecipeEu;
        this.energy = new EnergyComponent(this, energyCapacity);
    }

    public CrafterComponent getCrafterComponent() {
        return crafter;
    }

    /**
     * Gives the value fixed at construction, while MI's machine adds the EU/t of its installed
     * upgrades, so there it can change.
     */
    public long getMaxRecipeEu() {
        return maxRecipeEu;
    }

    @Override
    public EnergyComponent getEnergyComponent() {
        return energy;
    }
}
