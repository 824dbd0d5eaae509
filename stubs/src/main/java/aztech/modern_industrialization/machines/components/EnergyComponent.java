// Stand-in for MI's EnergyComponent: a block entity's EU buffer and the storages cables reach it by.
package aztech.modern_industrialization.machines.components;

import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.util.Simulation;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Keeps its stored EU only in memory, while MI's component also saves it to NBT and loads it back.
 */
public class EnergyComponent {
    private final BlockEntity blockEntity;
    private final long capacity;
    private long eu;

    public EnergyComponent(BlockEntity blockEntity, long capacity) {
        this.blockEntity = blockEntity;
        this.capacity = capacity;
    }

    public long getEu() {
        return eu;
    }

    public long getCapacity() {
        return capacity;
    }

    public long insertEu(long maximum, Simulation simulation) {
        long inserted = Math.min(maximum, capacity - eu);
        if (simulation == Simulation.ACT)
            eu += inserted;
        return inserted;
    }

    public long consumeEu(long maximum, Simulation simulation) {
        long consumed = Math.min(maximum, eu);
        if (simulation == Simulation.ACT)
            eu -= consumed;
        return consumed;
    }

    public MIEnergyStorage buildInsertable() {
        return new Storage(this, true);
    }

    public MIEnergyStorage buildExtractable() {
        return new Storage(this, false);
    }

    /** Equal when built for the same component and direction. */
    private record Storage(EnergyComponent energy, boolean insertable) implements MIEnergyStorage {
        @Override
        public long receive(long maxReceive, boolean simulate) {
            return insertable ? energy.insertEu(maxReceive, simulate ? Simulation.SIMULATE : Simulation.ACT) : 0;
        }

        @Override
        public long extract(long maxExtract, boolean simulate) {
            return insertable ? 0 : energy.consumeEu(maxExtract, simulate ? Simulation.SIMULATE : Simulation.ACT);
        }

        @Override
        public boolean canReceive() {
            return insertable;
        }
    }
}
