/*
 * Lets an energy storage report its own amperage; storages that do not implement it fall back to
 * the shared side table.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.api.energy.MIEnergyStorage;

/**
 * Duck interface for {@code MIEnergyStorage} instances that carry multi-amp current.
 */
public interface AmperageSource {
    /**
     * May return zero or less; amperageOf raises such values to 1.
     */
    long amperage();

    /**
     * Returns the current multiplier for {@code storage}: the stored value clamped to {@code >= 1} if it
     * implements {@link AmperageSource}, otherwise the amperage recorded in {@link GeneratorHatchAmperage}.
     */
    static long amperageOf(MIEnergyStorage storage) {
        return storage instanceof AmperageSource src ? Math.max(1, src.amperage()) : GeneratorHatchAmperage.of(storage);
    }
}
