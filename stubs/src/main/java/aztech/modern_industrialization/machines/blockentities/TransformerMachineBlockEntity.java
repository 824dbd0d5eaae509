// Stand-in for MI's TransformerMachineBlockEntity: a storage machine converting one tier to another.
package aztech.modern_industrialization.machines.blockentities;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.machines.BEP;

public class TransformerMachineBlockEntity extends AbstractStorageMachineBlockEntity {
    public TransformerMachineBlockEntity(BEP bep, CableTier from, CableTier to) {
        super(bep, from, to, from.name + "_" + to.name + "_transformer", Math.max(from.getEu(), to.getEu()) * 100, false);
    }
}
