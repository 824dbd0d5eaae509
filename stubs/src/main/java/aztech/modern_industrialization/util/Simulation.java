// Stand-in for MI's Simulation: whether an energy operation only simulates or acts.
package aztech.modern_industrialization.util;

public enum Simulation {
    SIMULATE, ACT
}
