// Stand-in for MI's EnergyComponentHolder: a machine that owns an energy component.
package aztech.modern_industrialization.api.machine.holder;

import aztech.modern_industrialization.machines.components.EnergyComponent;

public interface EnergyComponentHolder {
    EnergyComponent getEnergyComponent();
}
