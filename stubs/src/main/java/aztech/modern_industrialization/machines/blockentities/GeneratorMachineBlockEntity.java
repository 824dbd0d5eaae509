// Stand-in for MI's GeneratorMachineBlockEntity: a single-block generator that burns fuel into EU.
package aztech.modern_industrialization.machines.blockentities;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.api.machine.holder.EnergyComponentHolder;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.components.EnergyComponent;
import aztech.modern_industrialization.machines.components.FluidItemConsumerComponent;
import aztech.modern_industrialization.util.Simulation;

import net.minecraft.world.level.block.entity.BlockEntity;

public class GeneratorMachineBlockEntity extends BlockEntity implements EnergyComponentHolder {
    private final CableTier outputTier;
    private final EnergyComponent energy;
    private final MIEnergyStorage extractable;
    protected FluidItemConsumerComponent fluidItemConsumer;

    public GeneratorMachineBlockEntity(BEP bep, String name, boolean steamCompatible, CableTier outputTier,
            long energyCapacity, long fluidCapacity, FluidItemConsumerComponent fluidItemConsumer) {
        this.outputTier = outputTier;
        this.energy = new EnergyComponent(this, energyCapacity);
        this.extractable = energy.buildExtractable();
        this.fluidItemConsumer = fluidItemConsumer;
    }

    /** Burns fuel for one tick, storing up to its maximum EU production. */
    public void tick() {
        // In this stub each tick stores up to maxEuProduction with no fuel at all and no use of
        // outputTier, while MI's generator makes EU only while it burns fuel.
        energy.insertEu(fluidItemConsumer.maxEuProduction, Simulation.ACT);
    }

    @Override
    public EnergyComponent getEnergyComponent() {
        return energy;
    }
}
