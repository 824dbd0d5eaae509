/*
 * Checks how fresh power moves through cable networks. It covers what a sink is credited, how a
 * transformer passes on only the power it got in the current game tick, and how two sinks on one
 * network share that power. It also checks that the transfer context is cleared after a throwing
 * tick, and how NetworkPowerPolicy sums sources and sinks within a cable's limit. Each test gets
 * its own Level, and the placed helper puts block entities in it.
 */
package com.briveren.mienergytiers.power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.blockentities.ElectricCraftingMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.GeneratorMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.TransformerMachineBlockEntity;
import aztech.modern_industrialization.machines.components.EnergyComponent;
import aztech.modern_industrialization.machines.components.FluidItemConsumerComponent;
import aztech.modern_industrialization.machines.recipe.MachineRecipe;
import aztech.modern_industrialization.pipes.electricity.ElectricityNetwork;
import aztech.modern_industrialization.util.Simulation;

import com.briveren.mienergytiers.energy.EnergyTransferContext;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.Test;

class PowerTransferTest {
    private static final BEP BEP = new BEP();
    private final Level level = new Level();

    /** A storage that offers and accepts up to {@code eu}, matched by identity. */
    private static class Offer implements MIEnergyStorage {
        /**
         * Both receive and extract return this amount whenever more is asked, so a negative amount
         * comes back as it is. The policy tests use that to show negatives are ignored.
         */
        private final long eu;

        Offer(long eu) {
            this.eu = eu;
        }

        @Override
        public long receive(long maxReceive, boolean simulate) {
            return Math.min(maxReceive, eu);
        }

        @Override
        public long extract(long maxExtract, boolean simulate) {
            return Math.min(maxExtract, eu);
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    }

    private <T extends BlockEntity> T placed(T blockEntity) {
        blockEntity.setLevel(level);
        return blockEntity;
    }

    private GeneratorMachineBlockEntity burning(long euPerTick) {
        // The generator is HV, burns the given fuel EU/t, and is ticked once before any network
        // uses it.
        var generator = placed(new GeneratorMachineBlockEntity(BEP, "generator", false, CableTier.HV, 10000, 1000,
                new FluidItemConsumerComponent(euPerTick)));
        generator.tick();
        return generator;
    }

    private TransformerMachineBlockEntity transformerHolding(long eu) {
        var transformer = placed(new TransformerMachineBlockEntity(BEP, CableTier.HV, CableTier.LV));
        // The transformer steps HV down to LV, and its EU is stored directly. The tests use this
        // to show that stored EU alone is not passed on.
        transformer.getEnergyComponent().insertEu(eu, Simulation.ACT);
        return transformer;
    }

    private ElectricityNetwork lvToMachine(TransformerMachineBlockEntity transformer) {
        // A fresh crafting machine is the only sink, so the LV tick runs without a shared budget
        // and the machine is credited with what it claims.
        var machine = placed(new ElectricCraftingMachineBlockEntity(BEP, 100000, 100000));
        return new ElectricityNetwork(CableTier.LV, List.of(transformer.getEnergyComponent().buildExtractable()),
                List.of(machine.getEnergyComponent().buildInsertable()));
    }

    @Test
    void idleMachineHoldingItsLargestRecipeRefusesMoreButTheOfferIsRecorded() {
        var machine = placed(new ElectricCraftingMachineBlockEntity(BEP, 100, 1000));
        EnergyComponent energy = machine.getEnergyComponent();
        // The idle machine takes all 150 EU it is given directly.
        assertEquals(150, energy.insertEu(150, Simulation.ACT));
        var network = new ElectricityNetwork(CableTier.HV, List.of(burning(300).getEnergyComponent().buildExtractable()),
                List.of(energy.buildInsertable()));
        // A single sink gets no shared budget, so the generator's 300 is recorded on the machine's
        // own budget even though the tick moves nothing.
        assertEquals(0, network.tick(level));
        assertEquals(300, InstantaneousPowerTracker.available(energy, level.getGameTime()));
        machine.getCrafterComponent().setActiveRecipe(new MachineRecipe(100, List.of()));
        // Once a 100 EU/t recipe is active, the machine takes 50 more.
        assertEquals(50, energy.insertEu(50, Simulation.ACT));
    }

    @Test
    void transformerGivesOutOnlyTheFreshPowerOfItsInputTick() {
        var transformer = transformerHolding(2000);
        var hv = new ElectricityNetwork(CableTier.HV, List.of(burning(300).getEnergyComponent().buildExtractable()),
                List.of(transformer.getEnergyComponent().buildInsertable()));
        var lv = lvToMachine(transformer);
        // The HV tick hands the transformer the generator's 300, and the LV tick passes on those
        // 300 rather than the 2000 stored.
        assertEquals(300, hv.tick(level));
        assertEquals(300, lv.tick(level));
        // tickTime moves the game time on, and a budget reads 0 at any game time but its own, so
        // the next LV tick moves nothing.
        level.tickTime();
        assertEquals(0, lv.tick(level));
    }

    @Test
    void transformersOnOneNetworkShareItsFreshPower() {
        var first = transformerHolding(0);
        // The first transformer is filled to 100 below its capacity, so it has room for only 100
        // of the HV tick.
        first.getEnergyComponent().insertEu(first.getEnergyComponent().getCapacity() - 100, Simulation.ACT);
        var second = transformerHolding(2000);
        var hv = new ElectricityNetwork(CableTier.HV, List.of(burning(300).getEnergyComponent().buildExtractable()),
                List.of(first.getEnergyComponent().buildInsertable(), second.getEnergyComponent().buildInsertable()));
        // With two sinks, the HV tick gives both of them one shared budget holding the 300
        // allowance.
        assertEquals(300, hv.tick(level));
        assertEquals(300, lvToMachine(second).tick(level));
        // The second transformer's network ticks first and spends the whole shared 300, so the
        // first one's finds nothing left.
        assertEquals(0, lvToMachine(first).tick(level));
    }

    @Test
    void transferContextClosesWhenTheTickThrows() {
        MIEnergyStorage broken = new Offer(1) {
            @Override
            public long receive(long maxReceive, boolean simulate) {
                throw new IllegalStateException("broken sink");
            }
        };
        var network = new ElectricityNetwork(CableTier.LV, List.of(new Offer(10)), List.of(broken));
        // The sink's exception passes through tick, yet the context is still closed and cleared
        // from the thread. A context left behind would be current for this thread's next transfer.
        assertThrows(IllegalStateException.class, () -> network.tick(level));
        assertNull(EnergyTransferContext.current());
    }

    @Test
    void throughputCountsEachSourceOnceWithinTheCableBudget() {
        var source = new Offer(10000);
        // The same source listed twice counts once, giving LV's 32 EU/t.
        assertEquals(32, NetworkPowerPolicy.nominalSourceThroughput(List.of(source, source), CableTier.LV));
        var first = new Offer(10000);
        var second = new Offer(10000);
        GeneratorHatchAmperage.set(first, 10);
        GeneratorHatchAmperage.set(second, 10);
        // With 10 amps a packet is 10 times LV's 32 EU/t. Two such sources plus a third at 32 make
        // 672, which is held at LV's 512.
        assertEquals(320, NetworkPowerPolicy.nominalPacket(CableTier.LV, first));
        assertEquals(512, NetworkPowerPolicy.nominalSourceThroughput(List.of(first, second, new Offer(10000)), CableTier.LV));
        // A source offering a negative amount adds nothing, leaving 20.
        assertEquals(20, NetworkPowerPolicy.nominalSourceThroughput(List.of(new Offer(-5), new Offer(20)), CableTier.LV));
        GeneratorHatchAmperage.set(first, Long.MAX_VALUE);
        // A packet of 32 times Long.MAX_VALUE amps saturates at Long.MAX_VALUE instead of
        // overflowing.
        assertEquals(Long.MAX_VALUE, NetworkPowerPolicy.nominalPacket(CableTier.LV, first));
    }

    @Test
    void demandCountsEachSinkOnceAndIsHeldAtTheCableCap() {
        var sink = new Offer(200);
        // The same sink listed twice counts once, and a negative demand adds nothing. Two sinks of
        // 300 make 600, which is held at LV's 512.
        assertEquals(200, NetworkPowerPolicy.demand(List.of(sink, sink), CableTier.LV));
        assertEquals(300, NetworkPowerPolicy.demand(List.of(new Offer(300), new Offer(-5)), CableTier.LV));
        assertEquals(512, NetworkPowerPolicy.demand(List.of(new Offer(300), new Offer(300)), CableTier.LV));
    }
}
