/*
 * Derives how many amps a cable tier is rated for from its max transfer and its voltage.
 */
package com.briveren.mienergytiers.energy;

import aztech.modern_industrialization.api.energy.CableTier;

/** Amperage limits of cable tiers. */
public final class AmperagePolicy {

    /** The amps the tier's cable carries: max transfer over EU/t, or 1 for a tier without positive EU/t. */
    public static long maxAmps(CableTier tier) {
        long eu = tier.getEu();
        return eu <= 0 ? 1 : tier.getMaxTransfer() / eu;
    }

    private AmperagePolicy() {
    }
}
