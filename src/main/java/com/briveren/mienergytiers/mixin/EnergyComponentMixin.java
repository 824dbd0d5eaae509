/*
 * Makes EnergyComponent take part in per-tick power accounting while an EnergyTransferContext is
 * active. Each insertEu reports the amount offered to InstantaneousPowerTracker. The component
 * either joins the context's shared budget or is credited with the fresh part of the offer. A
 * transformer's consumeEu is then capped at what the tracker says is available this game tick, and
 * each real extraction is taken off that amount. Idle electric crafting machines that already hold
 * enough for their largest recipe refuse insertion.
 */
package com.briveren.mienergytiers.mixin;

import aztech.modern_industrialization.machines.blockentities.ElectricCraftingMachineBlockEntity;
import aztech.modern_industrialization.machines.blockentities.TransformerMachineBlockEntity;
import aztech.modern_industrialization.machines.components.EnergyComponent;
import aztech.modern_industrialization.util.Simulation;

import com.briveren.mienergytiers.energy.EnergyTransferContext;
import com.briveren.mienergytiers.power.InstantaneousPowerBudget;
import com.briveren.mienergytiers.power.InstantaneousPowerTracker;
import com.briveren.mienergytiers.power.RecipeVoltagePolicy;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnergyComponent.class)
abstract class EnergyComponentMixin {

    /**
     * The owning block entity: its type chooses which rule applies, and its level supplies the
     * game time.
     */
    @Shadow
    @Final
    private BlockEntity blockEntity;

    /**
     * An idle electric crafting machine whose stored energy already covers its
     * largest recipe accepts no more; the offered power is still recorded.
     */
    @Inject(method = "insertEu", at = @At("HEAD"), cancellable = true)
    private void miEnergyTiers$refuseIdleHoarding(long maximum, Simulation simulation,
            CallbackInfoReturnable<Long> cir) {
        if (blockEntity instanceof ElectricCraftingMachineBlockEntity machine) {
            if (machine.getCrafterComponent().hasActiveRecipe()) {
                // A machine with an active recipe always accepts energy normally.
                return;
            }
            // The machine is cast to RecipeVoltagePolicy to read its largest recipe EU, and a
            // buffer below that still accepts energy.
            if (((EnergyComponent) (Object) this).getEu() < ((RecipeVoltagePolicy) machine).miEnergyTiers$maxRecipeEu()) {
                return;
            }
            // Records the offer before cancelling, because a return value set at HEAD skips the
            // RETURN hook and the refused offer would otherwise go unrecorded.
            miEnergyTiers$recordSource(maximum);
            cir.setReturnValue(0L);
        }
    }

    /**
     * Records the power offered to this component during an energy transfer.
     */
    @Inject(method = "insertEu", at = @At("RETURN"))
    private void miEnergyTiers$recordFreshPower(long maximum, Simulation simulation, CallbackInfoReturnable<Long> cir) {
        // Records maximum, the amount offered, not the amount accepted, and runs for both
        // simulated and real insertions.
        miEnergyTiers$recordSource(maximum);
    }

    @Unique
    private void miEnergyTiers$recordSource(long maximum) {
        // Zero or negative offers, and components whose block entity has no level (so no game
        // time), record nothing.
        if (maximum <= 0 || blockEntity.getLevel() == null) {
            return;
        }
        EnergyTransferContext context = EnergyTransferContext.current();
        if (context == null) {
            return; // no transfer in progress
        }
        InstantaneousPowerBudget shared = context.sharedBudget();
        // With a shared budget, the component is attached to it and gets no individual credit, and
        // maximum is not used.
        if (shared != null) {
            InstantaneousPowerTracker.attach((EnergyComponent) (Object) this, shared);
            return;
        }
        // Only the part of the offer that claimFresh grants is credited, and a zero grant records
        // nothing.
        long fresh = context.claimFresh(maximum);
        if (fresh == 0) {
            return;
        }
        // The credit is stamped with the current game time and the context's tier.
        InstantaneousPowerTracker.receive((EnergyComponent) (Object) this, blockEntity.getLevel().getGameTime(), fresh, context.tier());
    }

    /**
     * During a transfer, a transformer can give out no more than the fresh power
     * it has available in the current game tick.
     */
    @ModifyVariable(method = "consumeEu", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private long miEnergyTiers$capTransformerOutput(long maximum) {
        // Only transformers inside an active transfer are capped. For example, a request for 2048
        // with 512 available becomes 512, and everything else passes maximum unchanged.
        if (blockEntity instanceof TransformerMachineBlockEntity
                && blockEntity.getLevel() != null
                && EnergyTransferContext.current() != null) {
            return Math.min(maximum,
                    InstantaneousPowerTracker.available((EnergyComponent) (Object) this, blockEntity.getLevel().getGameTime()));
        }
        return maximum;
    }

    @Inject(method = "consumeEu", at = @At("RETURN"))
    private void miEnergyTiers$spendTransformerInputBudget(long maximum, Simulation simulation,
            CallbackInfoReturnable<Long> cir) {
        // Only real extractions (ACT) that moved energy are charged, and simulations leave the
        // budget untouched.
        if (simulation == Simulation.ACT && cir.getReturnValue() > 0
                && blockEntity instanceof TransformerMachineBlockEntity
                && blockEntity.getLevel() != null
                && EnergyTransferContext.current() != null) {
            if (!InstantaneousPowerTracker.spend((EnergyComponent) (Object) this,
                    blockEntity.getLevel().getGameTime(), cir.getReturnValue())) {
                // The HEAD cap limited the request to what was available, so a failed spend means
                // the budget changed between the two hooks, and that is raised as an exception.
                throw new IllegalStateException("Transformer fresh-input budget changed during extraction");
            }
        }
    }
}
