// Stand-in for MI's EnergyHatch: a multiblock's energy input or output hatch of one tier.
package aztech.modern_industrialization.machines.blockentities.hatches;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.CableTierHolder;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.api.machine.holder.EnergyComponentHolder;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.components.EnergyComponent;
import aztech.modern_industrialization.machines.multiblocks.HatchBlockEntity;
import aztech.modern_industrialization.machines.multiblocks.HatchTypes;

public class EnergyHatch extends HatchBlockEntity implements EnergyComponentHolder, CableTierHolder {
    private final boolean input;
    private CableTier tier;
    private final EnergyComponent energy;
    private final MIEnergyStorage extractable;

    public EnergyHatch(BEP bep, boolean input, CableTier tier) {
        this.input = input;
        this.tier = tier;
        this.energy = new EnergyComponent(this, tier.getEu() * 100);
        // An extractable storage is built even for an input hatch, while MI's input hatch takes EU
        // in from cables.
        this.extractable = energy.buildExtractable();
    }

    @Override
    public HatchTypes getHatchType() {
        return input ? HatchTypes.ENERGY_INPUT : HatchTypes.ENERGY_OUTPUT;
    }

    @Override
    public CableTier getCableTier() {
        return tier;
    }

    public void setCableTier(CableTier tier) {
        this.tier = tier;
    }

    @Override
    public EnergyComponent getEnergyComponent() {
        return energy;
    }
}
