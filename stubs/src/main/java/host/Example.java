// The start: the host's part once for each job, run under the launcher agent; prints each call and what came back.
package host;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.client.compat.jade.PipeComponentProvider;
import aztech.modern_industrialization.client.compat.viewer.usage.MachineCategory;
import aztech.modern_industrialization.compat.rei.machines.MachineCategoryParams;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.blockentities.ElectricCraftingMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.GeneratorMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.TransformerMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.hatches.EnergyHatch;
import aztech.modern_industrialization.machines.blockentities.multiblocks.GeneratorMultiblockBlockEntity;
import aztech.modern_industrialization.machines.components.FluidItemConsumerComponent;
import aztech.modern_industrialization.machines.multiblocks.ShapeMatcher;
import aztech.modern_industrialization.machines.recipe.MachineRecipe;
import aztech.modern_industrialization.pipes.electricity.ElectricityNetwork;
import aztech.modern_industrialization.util.Simulation;

import com.briveren.mienergytiers.power.AmperageSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.swedz.tesseract.neoforge.compat.mi.component.craft.multiplied.MultipliedCrafterComponent;
import net.swedz.tesseract.neoforge.compat.mi.machine.blockentity.multiblock.multiplied.AbstractElectricMultipliedCraftingMultiblockBlockEntity;

import snownee.jade.api.ui.IElement;

/**
 * Runs numbered checks once each, in order, and prints each call's label with its result, using
 * objects built from the stub classes and from the mod's own classes. Launcher's transformer
 * leaves classes under host/ unchanged, so any mixins act on the classes this code calls, not on
 * Example itself.
 */
public final class Example {
    private static final BEP BEP = new BEP();

    public static void main(String[] args) {
        show("1 LV getMaxTransfer()", CableTier.LV.getMaxTransfer());
        // Compares references, not contents, and the stub's allTiers() streams into a new list on
        // each call.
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
        // Uses the same hatch as above, now unlinked, so the two amp readings show what linking
        // changed.
        output.unlink();
        show("5 unlink(): amps", amps(output.getEnergyComponent().buildExtractable()));

        var transformer = new TransformerMachineBlockEntity(BEP, CableTier.HV, CableTier.LV);
        show("6 new HV->LV transformer: output amps", amps(transformer.getEnergyComponent().buildExtractable()));

        var generator = new GeneratorMachineBlockEntity(BEP, "generator", false, CableTier.HV, 10000, 1000,
                new FluidItemConsumerComponent(300));
        var machine = new ElectricCraftingMachineBlockEntity(BEP, 512, 4000);
        Level level = new Level();
        List.of(generator, transformer, machine).forEach(blockEntity -> blockEntity.setLevel(level));
        // Gives the transformer 2000 EU before any network runs, so the LV side has stock beyond
        // what HV brings in.
        transformer.getEnergyComponent().insertEu(2000, Simulation.ACT);
        var hv = new ElectricityNetwork(CableTier.HV, List.of(generator.getEnergyComponent().buildExtractable()),
                List.of(transformer.getEnergyComponent().buildInsertable()));
        var lv = new ElectricityNetwork(CableTier.LV, List.of(transformer.getEnergyComponent().buildExtractable()),
                List.of(machine.getEnergyComponent().buildInsertable()));
        for (int tick = 1; tick <= 3; tick++) {
            level.tickTime();
            generator.tick();
            // HV runs only on ticks 1 and 2, so on tick 3 the LV network draws only on what the
            // transformer already holds.
            long fresh = tick < 3 ? hv.tick(level) : 0;
            show("8 game tick " + tick + ": HV network moved " + fresh + " into the transformer, which holds "
                    + transformer.getEnergyComponent().getEu() + "; LV network tick: transformer gave out", lv.tick(level));
        }
        show("7 idle machine holding " + machine.getEnergyComponent().getEu() + " of max recipe 512: insertEu(100)",
                machine.getEnergyComponent().insertEu(100, Simulation.ACT));

        var recipe = new MachineRecipe(512, List.of());
        var params = new MachineCategoryParams(MachineCategoryParams.SteamMode.ELECTRIC_ONLY, 32);
        show("9 upgradeEuRequired(512 EU/t recipe)", params.upgradeEuRequired(recipe));
        List<Component> widgets = new ArrayList<>();
        new MachineCategory(params).buildWidgets(new RecipeHolder<>(recipe), widgets);
        show("10 buildWidgets(512 EU/t recipe)", widgets);

        List<IElement> tooltip = new ArrayList<>();
        new PipeComponentProvider().appendTooltip(tooltip::add,
                () -> Map.of("tier", "LV", "eu", 100L, "maxEu", 512L, "transfer", 512L), null);
        show("11 appendTooltip(LV cable)", tooltip.stream().map(IElement::getMessage).toList());

        var multiblock = new AbstractElectricMultipliedCraftingMultiblockBlockEntity(32, 600) {
        };
        var crafter = new MultipliedCrafterComponent(multiblock, 8);
        show("12 getRecipeMaxEu(512, bonus 256), limit 600", crafter.getRecipeMaxEu(512, 256));
        show("12 getRecipeMaxEfficiencyTicks(512, bonus 256)", crafter.getRecipeMaxEfficiencyTicks(512, 256));
        show("13 calculateMultiplier(100 EU/t recipe), up to 8, limit 600",
                crafter.calculateMultiplier(new RecipeHolder<>(new MachineRecipe(100, List.of()))));
    }

    private static long amps(MIEnergyStorage storage) {
        return AmperageSource.amperageOf(storage);
    }

    private static void show(String call, Object result) {
        System.out.println(call + " -> " + result);
    }
}
