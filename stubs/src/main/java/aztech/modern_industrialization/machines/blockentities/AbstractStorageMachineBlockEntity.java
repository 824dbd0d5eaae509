// Stand-in for MI's AbstractStorageMachineBlockEntity: an EU buffer taking one tier in and giving another out.
package aztech.modern_industrialization.machines.blockentities;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.api.machine.holder.EnergyComponentHolder;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.components.EnergyComponent;

import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractStorageMachineBlockEntity extends BlockEntity implements EnergyComponentHolder {
    protected final EnergyComponent energy;
    protected final MIEnergyStorage extractable;
    protected final CableTier from;
    protected final CableTier to;

    /**
     * The bep, name and comparatorOutput arguments are ignored here, and no insertable storage is
     * built, while MI's storage machine also accepts EU through one.
     */
    public AbstractStorageMachineBlockEntity(BEP bep, CableTier from, CableTier to, String name, long capacity,
            boolean comparatorOutput) {
        this.from = from;
        this.to = to;
        this.energy = new EnergyComponent(this, capacity);
        this.extractable = energy.buildExtractable();
    }

    @Override
    public EnergyComponent getEnergyComponent() {
        return energy;
    }
}
