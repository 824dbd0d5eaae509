/*
 * The cable transfer in progress on this thread. The network tick opens it for its tier, sets the
 * tick's fresh allowance once it is current, and closes it after the tick even when the tick
 * throws. Receiving components either join its shared budget or claim part of the allowance.
 */
package com.briveren.mienergytiers.energy;

import aztech.modern_industrialization.api.energy.CableTier;

import com.briveren.mienergytiers.power.InstantaneousPowerBudget;

import org.jspecify.annotations.Nullable;

/** Thread-local state of one energy transfer; use with try-with-resources. */
public final class EnergyTransferContext implements AutoCloseable {
    private static final ThreadLocal<EnergyTransferContext> CURRENT = new ThreadLocal<>();

    private final CableTier tier;
    private long fresh;
    private @Nullable InstantaneousPowerBudget sharedBudget;

    private EnergyTransferContext(CableTier tier) {
        this.tier = tier;
    }

    /** Makes a transfer at {@code tier} current on this thread, with no fresh EU until allow. */
    public static EnergyTransferContext open(CableTier tier) {
        EnergyTransferContext context = new EnergyTransferContext(tier);
        CURRENT.set(context);
        return context;
    }

    /** Sets the fresh EU left to claim, and the budget all receivers join (null: each claims its own). */
    public void allow(long freshEu, @Nullable InstantaneousPowerBudget sharedBudget) {
        this.fresh = freshEu;
        this.sharedBudget = sharedBudget;
    }

    /** The transfer in progress on this thread, or null outside one. */
    public static @Nullable EnergyTransferContext current() {
        return CURRENT.get();
    }

    public CableTier tier() {
        return tier;
    }

    public @Nullable InstantaneousPowerBudget sharedBudget() {
        return sharedBudget;
    }

    /** Grants at most {@code maximum} of the fresh EU left and takes it off. */
    public long claimFresh(long maximum) {
        long granted = Math.min(maximum, fresh);
        fresh -= granted;
        return granted;
    }

    @Override
    public void close() {
        CURRENT.remove();
    }
}
