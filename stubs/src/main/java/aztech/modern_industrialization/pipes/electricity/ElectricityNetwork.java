// Stand-in for MI's ElectricityNetwork: a cable network of one tier moving EU from its sources to its sinks.
package aztech.modern_industrialization.pipes.electricity;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;

import java.util.List;

import net.minecraft.world.level.Level;

public class ElectricityNetwork {
    private final CableTier tier;
    private final List<MIEnergyStorage> sources;
    private final List<MIEnergyStorage> sinks;

    public ElectricityNetwork(CableTier tier, List<MIEnergyStorage> sources, List<MIEnergyStorage> sinks) {
        this.tier = tier;
        this.sources = sources;
        this.sinks = sinks;
    }

    /** Moves at most the tier's max transfer: each sink is offered what the sources can give, then paid for. */
    public long tick(Level level) {
        long moved = 0;
        for (MIEnergyStorage sink : sinks) {
            long offer = 0;
            for (MIEnergyStorage source : sources)
                offer += source.extract(tier.getMaxTransfer() - moved - offer, true);
            long accepted = sink.receive(offer, false);
            moved += accepted;
            for (MIEnergyStorage source : sources)
                accepted -= source.extract(accepted, false);
        }
        return moved;
    }
}
