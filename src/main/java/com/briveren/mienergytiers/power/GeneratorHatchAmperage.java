/*
 * Stores amperage for energy storages without changing their classes. Writers such as the
 * transformer hook call set, and readers go through of. amps converts a per-tick EU total into an
 * amp count for a tier. All map access goes through the synchronized static methods, because
 * WeakHashMap itself is not thread-safe.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;

import com.briveren.mienergytiers.energy.AmperagePolicy;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Side table for per-storage amperage. Weakly keyed so entries go away with their storages.
 * Default (absent) is 1.
 */
public final class GeneratorHatchAmperage {
    /**
     * Keys are matched with equals and hashCode, not identity.
     */
    private static final Map<MIEnergyStorage, Long> AMPS = new WeakHashMap<>();

    /**
     * Amps needed to carry {@code totalEu} per tick at the tier's voltage, rounded up and clamped
     * between 1 and the tier's maximum amperage.
     */
    public static long amps(CableTier tier, long totalEu) {
        long tierEu = tier.getEu();
        // A tier without positive EU, or no EU to carry, needs only 1 amp; this also avoids
        // division by zero.
        if (tierEu <= 0 || totalEu <= 0) {
            return 1;
        }
        // Ceiling division without the overflow risk of adding tierEu - 1. For example, 300 EU at
        // a 128 EU tier gives 2 + 1 = 3 amps before the cap.
        long needed = totalEu / tierEu + (totalEu % tierEu == 0 ? 0 : 1);
        return Math.max(1, Math.min(AmperagePolicy.maxAmps(tier), needed));
    }

    /** Sets (synchronized) the amperage of {@code target}. Stores 1 as absent so the map stays lean. */
    public static synchronized void set(MIEnergyStorage target, long amps) {
        // Zero and negative amps are treated like 1 and simply remove the entry.
        if (amps <= 1) {
            AMPS.remove(target);
        } else {
            AMPS.put(target, amps);
        }
    }

    /** Clears any stored amperage for {@code target} (synchronized). */
    public static synchronized void clear(MIEnergyStorage target) {
        AMPS.remove(target);
    }

    /** Returns the amperage of {@code storage}: the stored value, or 1 if absent. Synchronized. */
    public static synchronized long of(MIEnergyStorage storage) {
        Long stored = AMPS.get(storage);
        return stored == null ? 1 : stored;
    }

    private GeneratorHatchAmperage() {
    }
}
