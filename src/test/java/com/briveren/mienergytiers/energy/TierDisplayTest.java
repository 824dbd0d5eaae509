/*
 * Checks how TierDisplay colours and looks up tiers, and how TierUtil.forEu picks a tier for a
 * rate.
 */
package com.briveren.mienergytiers.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import aztech.modern_industrialization.api.energy.CableTier;

import java.util.List;

import net.minecraft.ChatFormatting;

import org.junit.jupiter.api.Test;

class TierDisplayTest {

    @Test
    void coloursFollowThePositionInAllTiers() {
        assertEquals("LV[dark_green]", TierDisplay.name(CableTier.LV, false).toString());
        assertEquals("MV[aqua]", TierDisplay.name(CableTier.MV, true).toString());
        // Tiers are added only until seven exist, whatever other tests already added, so index 6
        // is present. That tier comes out dark red, while a tier not in the list gets red.
        while (CableTier.allTiers().size() < 7)
            CableTier.addTier(new CableTier("T", "t", CableTier.allTiers().getLast().getEu() * 2));
        List<CableTier> tiers = CableTier.allTiers();
        assertEquals(ChatFormatting.DARK_RED, TierDisplay.name(tiers.get(6), false).getColor());
        assertEquals(ChatFormatting.RED, TierDisplay.name(new CableTier("X", "unlisted", 1), true).getColor());
    }

    @Test
    void forEuNamesTheFirstTierThatCarriesTheRate() {
        // forEu takes the first tier whose EU/t is at least the rate. So 32 fits LV, 33 needs MV,
        // and a rate above every tier gets the last one.
        assertEquals("LV", TierDisplay.forEu(32, false).getString());
        assertEquals("MV", TierDisplay.forEu(33, false).getString());
        assertSame(CableTier.allTiers().getLast(), TierUtil.forEu(Long.MAX_VALUE));
    }

    @Test
    void namesMatchTheTierNameExactly() {
        // Lookup matches the lowercase name exactly, so "HV" finds nothing. nameOrRaw returns such
        // unmatched text uncoloured and colours a match.
        assertSame(CableTier.HV, TierDisplay.byName("hv"));
        assertNull(TierDisplay.byName("HV"));
        assertNull(TierDisplay.byName(""));
        assertEquals("HV", TierDisplay.nameOrRaw("HV", false).toString());
        assertEquals("HV[gold]", TierDisplay.nameOrRaw("hv", false).toString());
    }
}
