/*
 * Maps EU rates to cable tiers and derives a multiblock's voltage, hatch route and capacity from
 * the sorted tiers of its energy hatches.
 */
package com.briveren.mienergytiers.energy;

import aztech.modern_industrialization.api.energy.CableTier;

import java.util.List;

import org.jspecify.annotations.Nullable;

/** Tier lookups and hatch arithmetic. */
public final class TierUtil {

    /** The hatches that carry a voltage: those from index {@code first} of the sorted tier list on. */
    public record HatchRoute(CableTier voltage, int first) {
    }

    /** The lowest tier whose EU/t is at least {@code euPerTick}; the highest tier when none is. */
    public static CableTier forEu(long euPerTick) {
        List<CableTier> tiers = CableTier.allTiers();
        for (CableTier tier : tiers) {
            if (tier.getEu() >= euPerTick)
                return tier;
        }
        return tiers.getLast();
    }

    /** What one hatch of the tier can take in a tick: its EU/t times its rated amps. */
    public static long maxHatchEuPerTick(CableTier tier) {
        return tier.getEu() * AmperagePolicy.maxAmps(tier);
    }

    /** The voltage every hatch can supply: the lowest of the sorted tiers, or null for none. */
    public static @Nullable CableTier effectiveVoltage(List<CableTier> sortedTiers) {
        return sortedTiers.isEmpty() ? null : sortedTiers.getFirst();
    }

    /** The hatches whose tier is at least {@code voltage}, or null when no hatch is. */
    public static @Nullable HatchRoute hatchRoute(List<CableTier> sortedTiers, CableTier voltage) {
        for (int i = 0; i < sortedTiers.size(); i++) {
            if (sortedTiers.get(i).compareTo(voltage) >= 0)
                return new HatchRoute(voltage, i);
        }
        return null;
    }

    /** The route's hatch count times what one hatch of its voltage takes in a tick. */
    public static long hatchCapacity(List<CableTier> sortedTiers, HatchRoute route) {
        return (sortedTiers.size() - route.first()) * maxHatchEuPerTick(route.voltage());
    }

    private TierUtil() {
    }
}
