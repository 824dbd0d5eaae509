/*
 * Estimates how much EU a cable network could move in one tick, without moving any. Sources and
 * sinks are probed only through simulated extract and receive calls. Both totals stay within the
 * tier's max transfer. Each source's packet is the tier voltage times the amperage reported
 * through AmperageSource.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Cable throughput and endpoint demand calculations.
 */
public final class NetworkPowerPolicy {
    /**
     * Simulates source-side transport without mutating the sources. Each distinct source is clipped to
     * one packet and to the remaining cable budget, so the total never exceeds the tier's max transfer.
     */
    public static long nominalSourceThroughput(List<MIEnergyStorage> sources, CableTier tier) {
        long total = 0;
        long budget = tier.getMaxTransfer();
        Set<MIEnergyStorage> seenSources = Collections.newSetFromMap(new IdentityHashMap<>());
        for (MIEnergyStorage source : sources) {
            if (budget == 0) {
                break;
            }
            // Duplicates are detected by identity, so a storage listed twice is counted once.
            if (!seenSources.add(source)) {
                continue;
            }
            long packet = Math.min(nominalPacket(tier, source), budget);
            // Negative simulated results count as nothing. For example, with max transfer 1000 and
            // 512-EU packets, the first source gives 512, the budget drops to 488, and the second
            // is clipped to 488.
            long offered = Math.max(0, source.extract(packet, true));
            total += Math.min(packet, offered);
            budget = Math.max(0, tier.getMaxTransfer() - total);
        }
        return total;
    }

    /** Aggregate open endpoint demand, clipped at the tier cap. */
    public static long demand(List<MIEnergyStorage> sinks, CableTier tier) {
        long cap = tier.getMaxTransfer();
        long total = 0;
        Set<MIEnergyStorage> seenSinks = Collections.newSetFromMap(new IdentityHashMap<>());
        for (MIEnergyStorage sink : sinks) {
            if (!sink.canReceive() || !seenSinks.add(sink)) {
                continue;
            }
            long accepted = Math.max(0, sink.receive(cap, true));
            // Comparing against the remaining headroom before adding avoids long overflow and
            // holds the total at cap once reached. For example, cap 1000, total 900 and accepted
            // 300 give 1000.
            total = accepted > cap - total ? cap : total + accepted;
        }
        return total;
    }

    /**
     * One packet: the tier's voltage times the source's amperage, saturating at {@link Long#MAX_VALUE}.
     */
    public static long nominalPacket(CableTier tier, MIEnergyStorage source) {
        long amperage = AmperageSource.amperageOf(source);
        long eu = tier.getEu();
        // Testing amperage against Long.MAX_VALUE / eu catches overflow before multiplying. A tier
        // without positive EU skips that test and returns eu * amperage directly.
        return eu > 0 && amperage > Long.MAX_VALUE / eu ? Long.MAX_VALUE : eu * amperage;
    }

    private NetworkPowerPolicy() {
    }
}
