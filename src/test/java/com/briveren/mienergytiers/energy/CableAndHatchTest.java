/*
 * Checks cable amperage, the caching of the tier list, and the capacity of energy hatches.
 */
package com.briveren.mienergytiers.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;


import java.util.List;

import org.junit.jupiter.api.Test;

class CableAndHatchTest {

    @Test
    void cablesCarrySixteenAmps() {
        // LV carries 32 EU/t, so its 16 amps give a max transfer of 512.
        assertEquals(16 * 32, CableTier.LV.getMaxTransfer());
        assertEquals(16, AmperagePolicy.maxAmps(CableTier.EV));
        // A tier with 0 EU/t has no positive EU/t, so it falls back to 1 amp.
        assertEquals(1, AmperagePolicy.maxAmps(new CableTier("NO", "none", 0)));
    }

    @Test
    void allTiersIsCachedUntilATierIsAdded() {
        List<CableTier> tiers = CableTier.allTiers();
        // allTiers returns the same list object until addTier is called. After that it returns a
        // new list with the added tier, twice the last one's EU/t, at the end.
        assertSame(tiers, CableTier.allTiers());
        CableTier added = new CableTier("UV", "uv", tiers.getLast().getEu() * 2);
        CableTier.addTier(added);
        assertNotSame(tiers, CableTier.allTiers());
        assertSame(added, CableTier.allTiers().getLast());
    }

    @Test
    void inputHatchBuffersItsMaxHatchEuPerTickAndOutputKeepsItsCapacity() {
        // An input hatch holds one tick of maxHatchEuPerTick, which for HV is 512 EU/t times 16
        // amps. An output hatch keeps 100 times its EU/t.
        assertEquals(512 * 16, new EnergyHatch(new BEP(), true, CableTier.HV).getEnergyComponent().getCapacity());
        assertEquals(512 * 100, new EnergyHatch(new BEP(), false, CableTier.HV).getEnergyComponent().getCapacity());
    }
}
