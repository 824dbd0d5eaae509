/*
 * Checks that HatchTierCache follows its hatches' tiers, voltage and capacity through removal,
 * tier changes and clearing. The fields are per instance, so with JUnit's default lifecycle each
 * test gets fresh hatches. That matters because the first test removes one hatch and retiers
 * another.
 */
package com.briveren.mienergytiers.power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;

import java.util.List;

import org.junit.jupiter.api.Test;

class HatchTierCacheTest {
    private final EnergyHatch lv = new EnergyHatch(new BEP(), true, CableTier.LV);
    private final EnergyHatch hv = new EnergyHatch(new BEP(), true, CableTier.HV);
    private final EnergyHatch outside = new EnergyHatch(new BEP(), true, CableTier.MV);
    private final HatchTierCache cache = new HatchTierCache();

    @Test
    void tracksTheHatchesVoltageAndCapacityAsTheyChange() {
        // The MV hatch is passed in but its component is not, so it is left out. The tiers come
        // back sorted, and the capacity is two hatches at LV's 32 EU/t times 16 amps.
        cache.rebuild(List.of(hv, outside, lv), List.of(hv.getEnergyComponent(), lv.getEnergyComponent()));
        assertEquals(List.of(CableTier.LV, CableTier.HV), cache.tiers());
        assertEquals(lv.getEnergyComponent(), cache.inputs().getFirst().energy());
        assertEquals(CableTier.LV, cache.voltage());
        assertEquals(2 * 32 * 16, cache.capacity());
        // After the removal and a refresh only HV is left, at 512 times 16. Retiering it to EV
        // then raises both the voltage and the capacity.
        lv.setRemoved();
        cache.refresh();
        assertEquals(List.of(CableTier.HV), cache.tiers());
        assertEquals(512 * 16, cache.capacity());
        hv.setCableTier(CableTier.EV);
        cache.refresh();
        assertEquals(CableTier.EV, cache.voltage());
        assertEquals(2048 * 16, cache.capacity());
        cache.clear();
        assertEquals(List.of(), cache.inputs());
        assertNull(cache.voltage());
        assertEquals(0, cache.capacity());
    }

    @Test
    void refreshKeepsEverythingWhenNothingChanged() {
        cache.rebuild(List.of(hv, lv), List.of(hv.getEnergyComponent(), lv.getEnergyComponent()));
        TieredEnergyInput first = cache.inputs().getFirst();
        cache.refresh();
        // A refresh with nothing changed keeps the very same input record instead of building new
        // ones.
        assertSame(first, cache.inputs().getFirst());
    }
}
