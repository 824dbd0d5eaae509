// Stand-in for MI's FluidItemConsumerComponent: a generator's fuel burner.
package aztech.modern_industrialization.machines.components;

public class FluidItemConsumerComponent {
    public final long maxEuProduction;

    public FluidItemConsumerComponent(long maxEuProduction) {
        this.maxEuProduction = maxEuProduction;
    }
}
