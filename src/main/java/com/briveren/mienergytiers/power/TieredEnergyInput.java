/*
 * One energy input of a multiblock: a hatch's energy component and that hatch's cable tier.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.machines.components.EnergyComponent;

public record TieredEnergyInput(EnergyComponent energy, CableTier tier) {
}
