/*
 * Keeps a multiblock's tiered energy hatches and the values derived from them. The owner calls
 * rebuild when the hatch set is known, refresh to notice removed or retiered hatches, and clear to
 * drop everything. Every change funnels into recompute, which rebuilds the sorted input list and
 * derives voltage and capacity through TierUtil. The getters only return these cached values and
 * never recompute.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.CableTierHolder;
import aztech.modern_industrialization.api.machine.holder.EnergyComponentHolder;
import aztech.modern_industrialization.machines.components.EnergyComponent;
import aztech.modern_industrialization.machines.multiblocks.HatchBlockEntity;

import com.briveren.mienergytiers.energy.TierUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Tracks a multiblock's energy hatches together with their {@link EnergyComponent}s and cable tiers,
 * and derives the effective voltage and capacity from them. Only hatches that are both
 * {@link EnergyComponentHolder} and {@link CableTierHolder} are tracked.
 */
public final class HatchTierCache {
    /** A tracked hatch, its live energy component, and its cable tier. */
    private record Entry(HatchBlockEntity hatch, EnergyComponent energy, CableTier tier) {
    }

    /**
     * Entries keep the iteration order given to rebuild; only inputs is sorted.
     */
    private final List<Entry> entries = new ArrayList<>();
    /**
     * Rebuilt in place by recompute and returned directly by inputs(), so callers holding it see
     * it change.
     */
    private final List<TieredEnergyInput> inputs = new ArrayList<>();
    private @Nullable CableTier voltage;
    private long capacity;

    /** Discards all tracked hatches. */
    public void clear() {
        entries.clear();
        // Recomputing from the empty entry list also resets inputs, voltage and capacity, which
        // would otherwise keep their old values.
        recompute();
    }

    /**
     * Clears and collects the given hatches, keeping only those whose energy component is among
     * {@code energyInputs}.
     */
    public void rebuild(Iterable<HatchBlockEntity> hatches, Collection<EnergyComponent> energyInputs) {
        entries.clear();
        for (HatchBlockEntity hatch : hatches) {
            Entry entry = entryFor(hatch);
            // A tiered hatch whose energy component is not among the multiblock's energy inputs is
            // skipped; membership uses the collection's contains.
            if (entry != null && energyInputs.contains(entry.energy())) {
                entries.add(entry);
            }
        }
        recompute();
    }

    /**
     * Drops invalid cache entries and refreshes tier snapshots, recomputing only when a hatch was
     * removed or its tier or energy component changed.
     */
    public void refresh() {
        boolean changed = false;
        // Walking backwards lets entries.remove(i) run without skipping the following element.
        for (int i = entries.size() - 1; i >= 0; --i) {
            Entry old = entries.get(i);
            // Only hatches that have actually been removed are dropped.
            Entry fresh = old.hatch().isRemoved() ? null : entryFor(old.hatch());
            if (fresh == null) {
                entries.remove(i);
                changed = true;
            } else if (fresh.tier() != old.tier() || fresh.energy() != old.energy()) {
                entries.set(i, fresh);
                changed = true;
            }
        }
        // When nothing changed, the cached list and values are kept as they are.
        if (changed) {
            recompute();
        }
    }

    /** The tiered inputs, sorted by tier. May change after {@link #refresh()}. */
    public List<TieredEnergyInput> inputs() {
        return inputs;
    }

    /** The hatch cable tiers, sorted. May change whenever the hatches change. */
    public List<CableTier> tiers() {
        // Builds a new unmodifiable list on every call.
        return inputs.stream().map(TieredEnergyInput::tier).toList();
    }

    /** The effective voltage tier of the tracked hatches; {@code null} when there is none. */
    public @Nullable CableTier voltage() {
        return voltage;
    }

    /** Total allowance across the hatch route; zero when there is no voltage or route. */
    public long capacity() {
        return capacity;
    }

    private static @Nullable Entry entryFor(HatchBlockEntity hatch) {
        if (hatch instanceof EnergyComponentHolder holder
                && hatch instanceof CableTierHolder tierHolder
                && holder.getEnergyComponent() instanceof EnergyComponent energy) {
            return new Entry(hatch, energy, tierHolder.getCableTier());
        }
        return null;
    }

    private void recompute() {
        inputs.clear();
        for (Entry entry : entries) {
            inputs.add(new TieredEnergyInput(entry.energy(), entry.tier()));
        }
        // Sorting uses CableTier's natural order, and TierUtil receives the tiers in that order.
        inputs.sort(Comparator.comparing(TieredEnergyInput::tier));
        List<CableTier> tiers = tiers();
        this.voltage = TierUtil.effectiveVoltage(tiers);
        // The route is only computed when a voltage exists.
        TierUtil.HatchRoute route = voltage == null ? null : TierUtil.hatchRoute(tiers, voltage);
        this.capacity = route == null ? 0 : TierUtil.hatchCapacity(tiers, route);
    }
}
