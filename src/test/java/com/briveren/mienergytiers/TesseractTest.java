/*
 * Checks two things: how a Tesseract multiplied crafter is held to its multiblock's max recipe EU,
 * and how BatchPolicy.fitMultiplier searches for the largest batch under an EU limit. MULTIBLOCK
 * is shared by the two crafter tests, and each test builds its own crafter with 8 as its
 * multiplier argument.
 */
package com.briveren.mienergytiers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import aztech.modern_industrialization.machines.recipe.MachineRecipe;

import com.briveren.mienergytiers.power.BatchPolicy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.swedz.tesseract.neoforge.compat.mi.component.craft.ModularCrafterAccessBehavior;
import net.swedz.tesseract.neoforge.compat.mi.component.craft.multiplied.MultipliedCrafterComponent;
import net.swedz.tesseract.neoforge.compat.mi.machine.blockentity.multiblock.multiplied.AbstractElectricMultipliedCraftingMultiblockBlockEntity;

import org.junit.jupiter.api.Test;

class TesseractTest {
    private static final ModularCrafterAccessBehavior MULTIBLOCK = new AbstractElectricMultipliedCraftingMultiblockBlockEntity(32, 600) {
    };

    @Test
    void modularCrafterCapsAtTheMultiblocksMaxRecipeEu() {
        var crafter = new MultipliedCrafterComponent(MULTIBLOCK, 8);
        // With the multiblock as access behavior, the max EU is the 600 the multiblock was built
        // with. The plain behavior below gives 768 for the same arguments.
        assertEquals(600, crafter.getRecipeMaxEu(512, 256));
        assertEquals(88, crafter.getRecipeMaxEfficiencyTicks(512, 256));
        var other = new MultipliedCrafterComponent(new ModularCrafterAccessBehavior() {
        }, 8);
        assertEquals(768, other.getRecipeMaxEu(512, 256));
        assertEquals(256, other.getRecipeMaxEfficiencyTicks(512, 256));
    }

    @Test
    void batchShrinksToFitAndTheCommittedMultiplierStays() {
        var crafter = new MultipliedCrafterComponent(MULTIBLOCK, 8);
        // Eight batches of 100 EU/t would need 800, which is above the 600 cap, so the batch
        // shrinks to 6, exactly 600. The 10 EU/t recipe keeps all 8 because 80 fits.
        assertEquals(6, crafter.calculateMultiplier(new RecipeHolder<>(new MachineRecipe(100, List.of()))));
        assertEquals(100, crafter.transformEuCost(100, 0));
        assertEquals(8, crafter.calculateMultiplier(new RecipeHolder<>(new MachineRecipe(10, List.of()))));
    }

    @Test
    void fitMultiplierSearchesForTheLargestBatchThatFits() {
        List<Integer> probes = new ArrayList<>();
        // ArrayList.add returns true, so the lambda records each probed batch and costs it 100 EU
        // per batch. A batch of 4 costs 400, within 450, so one probe is enough.
        assertEquals(4, BatchPolicy.fitMultiplier(4, 450, batch -> probes.add(batch) ? batch * 100L : 0));
        assertEquals(List.of(4), probes);
        probes.clear();
        assertEquals(4, BatchPolicy.fitMultiplier(10, 450, batch -> probes.add(batch) ? batch * 100L : 0));
        // Starting from 10, the probes cost 1000 and then 500, both over 450. Then 300 and 400
        // both fit, giving 4.
        assertEquals(List.of(10, 5, 3, 4), probes);
        // The result does not drop below 1, even when a single batch (100) is over the limit of
        // 50.
        assertEquals(1, BatchPolicy.fitMultiplier(10, 50, batch -> batch * 100L));
    }
}
