// Stand-in for MI's HatchTypes: the kinds of multiblock hatch.
package aztech.modern_industrialization.machines.multiblocks;

public enum HatchTypes {
    ENERGY_INPUT, ENERGY_OUTPUT
}
