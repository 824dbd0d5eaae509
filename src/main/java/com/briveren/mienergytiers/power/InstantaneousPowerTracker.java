/*
 * Keeps, per energy component, the fresh power it got in the current game tick: its own budget,
 * credited by receive, or a shared budget it was attached to during a transfer. All map access goes
 * through the synchronized static methods, because WeakHashMap itself is not thread-safe.
 */
package com.briveren.mienergytiers.power;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.machines.components.EnergyComponent;

import java.util.Map;
import java.util.WeakHashMap;

/** Side table of fresh power per component. Weakly keyed so entries go away with their components. */
public final class InstantaneousPowerTracker {
    private static final Map<EnergyComponent, InstantaneousPowerBudget> OWN = new WeakHashMap<>();
    private static final Map<EnergyComponent, InstantaneousPowerBudget> SHARED = new WeakHashMap<>();

    /** Credits {@code eu} to the component's own budget for {@code gameTime} and detaches it from any shared one. */
    public static synchronized void receive(EnergyComponent component, long gameTime, long eu, CableTier tier) {
        SHARED.remove(component);
        OWN.computeIfAbsent(component, c -> new InstantaneousPowerBudget(gameTime, 0)).credit(gameTime, eu);
    }

    /** Makes the component draw on {@code budget} until it is credited on its own again. */
    public static synchronized void attach(EnergyComponent component, InstantaneousPowerBudget budget) {
        SHARED.put(component, budget);
    }

    public static synchronized long available(EnergyComponent component, long gameTime) {
        InstantaneousPowerBudget budget = budgetOf(component);
        return budget == null ? 0 : budget.available(gameTime);
    }

    /** Takes {@code eu} off and returns true when that much is available, else takes nothing. */
    public static synchronized boolean spend(EnergyComponent component, long gameTime, long eu) {
        InstantaneousPowerBudget budget = budgetOf(component);
        return budget != null && budget.spend(gameTime, eu);
    }

    private static InstantaneousPowerBudget budgetOf(EnergyComponent component) {
        InstantaneousPowerBudget shared = SHARED.get(component);
        return shared != null ? shared : OWN.get(component);
    }

    private InstantaneousPowerTracker() {
    }
}
