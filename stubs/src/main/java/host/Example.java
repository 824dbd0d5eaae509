// The start: the host's part once for each job, run under the launcher agent; prints each call and what came back.
package host;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.blockentities.ElectricCraftingMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.GeneratorMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.TransformerMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;
import aztech.modern_industrialization.machines.blockentities.multiblocks.GeneratorMultiblockBlockEntity;
import aztech.modern_industrialization.machines.components.FluidItemConsumerComponent;
import aztech.modern_industrialization.machines.multiblocks.ShapeMatcher;
import aztech.modern_industrialization.pipes.electricity.ElectricityNetwork;
import aztech.modern_industrialization.util.Simulation;

import com.briveren.mienergytiers.power.AmperageSource;

import java.util.List;

import net.minecraft.world.level.Level;

public final class Example {
    private static final BEP BEP = new BEP();

    public static void main(String[] args) {
        show("1 LV getMaxTransfer()", CableTier.LV.getMaxTransfer());
        show("2 allTiers() == allTiers()", CableTier.allTiers() == CableTier.allTiers());
        CableTier.addTier(new CableTier("IV", "iv", 8192));
        show("2 addTier(IV); allTiers()", CableTier.allTiers());

        show("3 new EnergyHatch(input, HV) capacity", new EnergyHatch(BEP, true, CableTier.HV).getEnergyComponent().getCapacity());
        show("3 new EnergyHatch(output, HV) capacity", new EnergyHatch(BEP, false, CableTier.HV).getEnergyComponent().getCapacity());

        var burner = new GeneratorMachineBlockEntity(BEP, "generator", false, CableTier.HV, 10000, 1000,
                new FluidItemConsumerComponent(1500));
        show("4 HV generator burning 1500 EU/t: output amps", amps(burner.getEnergyComponent().buildExtractable()));

        var output = new EnergyHatch(BEP, false, CableTier.LV);
        var turbine = new GeneratorMultiblockBlockEntity(BEP, new FluidItemConsumerComponent(100));
        turbine.onRematch(new ShapeMatcher(true, List.of(output)));
        show("5 onRematch, 100 EU/t turbine: LV output hatch amps", amps(output.getEnergyComponent().buildExtractable()));
        output.unlink();
        show("5 unlink(): amps", amps(output.getEnergyComponent().buildExtractable()));

        var transformer = new TransformerMachineBlockEntity(BEP, CableTier.HV, CableTier.LV);
        show("6 new HV->LV transformer: output amps", amps(transformer.getEnergyComponent().buildExtractable()));

        var generator = new GeneratorMachineBlockEntity(BEP, "generator", false, CableTier.HV, 10000, 1000,
                new FluidItemConsumerComponent(300));
        var machine = new ElectricCraftingMachineBlockEntity(BEP, 512, 4000);
        Level level = new Level();
        List.of(generator, transformer, machine).forEach(blockEntity -> blockEntity.setLevel(level));
        transformer.getEnergyComponent().insertEu(2000, Simulation.ACT);
        var hv = new ElectricityNetwork(CableTier.HV, List.of(generator.getEnergyComponent().buildExtractable()),
                List.of(transformer.getEnergyComponent().buildInsertable()));
        var lv = new ElectricityNetwork(CableTier.LV, List.of(transformer.getEnergyComponent().buildExtractable()),
                List.of(machine.getEnergyComponent().buildInsertable()));
        for (int tick = 1; tick <= 3; tick++) {
            level.tickTime();
            generator.tick();
            long fresh = tick < 3 ? hv.tick(level) : 0;
            show("8 game tick " + tick + ": HV network moved " + fresh + " into the transformer, which holds "
                    + transformer.getEnergyComponent().getEu() + "; LV network tick: transformer gave out", lv.tick(level));
        }
        show("7 idle machine holding " + machine.getEnergyComponent().getEu() + " of max recipe 512: insertEu(100)",
                machine.getEnergyComponent().insertEu(100, Simulation.ACT));
    }

    private static long amps(MIEnergyStorage storage) {
        return AmperageSource.amperageOf(storage);
    }

    private static void show(String call, Object result) {
        System.out.println(call + " -> " + result);
    }
}
