/*
 * Runs each cable network tick inside an EnergyTransferContext for the network's tier, closed
 * after the tick even when it throws. The tick's fresh allowance is estimated once the context is
 * current, so a transformer among the sources offers only the fresh power it has in this game
 * tick. Several sinks share one budget holding the allowance, because the host's offers to them
 * overlap; a single sink is credited with what it claims from the allowance.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.api.energy.CableTier;
import aztech.modern_industrialization.api.energy.MIEnergyStorage;
import aztech.modern_industrialization.pipes.electricity.ElectricityNetwork;

import com.briveren.mienergytiers.energy.EnergyTransferContext;
import com.briveren.mienergytiers.power.InstantaneousPowerBudget;
import com.briveren.mienergytiers.power.NetworkPowerPolicy;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.List;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ElectricityNetwork.class)
abstract class ElectricityNetworkMixin {
    @Shadow @Final private CableTier tier;
    @Shadow @Final private List<MIEnergyStorage> sources;
    @Shadow @Final private List<MIEnergyStorage> sinks;

    @WrapMethod(method = "tick")
    private long miEnergyTiers$transferContext(Level level, Operation<Long> original) {
        try (EnergyTransferContext context = EnergyTransferContext.open(tier)) {
            long allowance = NetworkPowerPolicy.nominalSourceThroughput(sources, tier);
            context.allow(allowance, sinks.size() > 1 ? new InstantaneousPowerBudget(level.getGameTime(), allowance) : null);
            return original.call(level);
        }
    }
}
