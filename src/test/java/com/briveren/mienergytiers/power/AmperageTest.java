/*
 * Checks how many amps AmperageSource reports for the extractable storage of generators, turbine
 * hatches, transformers and storage machines, and how GeneratorHatchAmperage rounds. The amps
 * helper reads the amperage of a machine's energy component as built for extraction.
 */
package com.briveren.mienergytiers.power;

import static org.junit.jupiter.api.Assertions.assertEquals;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.machine.holder.EnergyComponentHolder;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.blockentities.AbstractStorageMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.GeneratorMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.TransformerMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;
import aztech.modern_industrialization.machines.blockentities.multiblocks.GeneratorMultiblockBlockEntity;
import aztech.modern_industrialization.machines.components.FluidItemConsumerComponent;
import aztech.modern_industrialization.machines.multiblocks.ShapeMatcher;

import java.util.List;

import org.junit.jupiter.api.Test;

class AmperageTest {
    private static final BEP BEP = new BEP();

    private static long amps(EnergyComponentHolder machine) {
        return AmperageSource.amperageOf(machine.getEnergyComponent().buildExtractable());
    }

    @Test
    void generatorOutputCarriesAmpsForItsFuel() {
        // 1500 EU/t of fuel at HV's 512 EU/t is about 2.93 amps, which rounds up to 3.
        assertEquals(3, amps(new GeneratorMachineBlockEntity(BEP, "generator", false, CableTier.HV, 1000, 1000,
                new FluidItemConsumerComponent(1500))));
    }

    @Test
    void ampsRoundUpWithinOneAndTheTiersRating() {
        // 1024 is exactly two packets of 512, and 1025 needs a third. The largest rate is held at
        // HV's 16 amps, and 0 still gives 1.
        assertEquals(2, GeneratorHatchAmperage.amps(CableTier.HV, 1024));
        assertEquals(3, GeneratorHatchAmperage.amps(CableTier.HV, 1025));
        assertEquals(16, GeneratorHatchAmperage.amps(CableTier.HV, Long.MAX_VALUE));
        assertEquals(1, GeneratorHatchAmperage.amps(CableTier.HV, 0));
    }

    @Test
    void matchedOutputHatchesCarryAmpsUntilUnlinked() {
        var output = new EnergyHatch(BEP, false, CableTier.LV);
        var input = new EnergyHatch(BEP, true, CableTier.LV);
        var turbine = new GeneratorMultiblockBlockEntity(BEP, new FluidItemConsumerComponent(100));
        // After the rematch with false, the output hatch shows 1 amp. After the one with true, the
        // turbine's 100 EU/t over LV's 32 rounds up to 4. The input hatch stays at 1, and
        // unlinking the output hatch brings it back to 1.
        turbine.onRematch(new ShapeMatcher(false, List.of(output, input)));
        assertEquals(1, amps(output));
        turbine.onRematch(new ShapeMatcher(true, List.of(output, input)));
        assertEquals(4, amps(output));
        assertEquals(1, amps(input));
        output.unlink();
        assertEquals(1, amps(output));
    }

    @Test
    void stepDownTransformerCarriesTheVoltageRatioUpToTheOutputRating() {
        // Stepping down from MV to LV gives 128/32 = 4 amps. EV to LV gives 2048/32 = 64, which is
        // held at 16. Stepping up from LV to HV gives 1, and so does a plain storage machine.
        assertEquals(4, amps(new TransformerMachineBlockEntity(BEP, CableTier.MV, CableTier.LV)));
        assertEquals(16, amps(new TransformerMachineBlockEntity(BEP, CableTier.EV, CableTier.LV)));
        assertEquals(1, amps(new TransformerMachineBlockEntity(BEP, CableTier.LV, CableTier.HV)));
        assertEquals(1, amps(new AbstractStorageMachineBlockEntity(BEP, CableTier.HV, CableTier.LV, "storage", 1000, false) {
        }));
    }
}
