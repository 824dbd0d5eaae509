/*
 * Adds voltage tier information to the recipe viewer's machine category. The EU-per-tick text
 * built in buildWidgets gets a tier label appended, and the recipe tooltip gets an extra grey
 * voltage line. Both wrappers call the original operation first and only decorate its result. They
 * share one check that decides whether a recipe shows a tier at all.
 */
package com.briveren.mienergytiers.mixin.client;

import aztech.modern_industrialization.client.compat.viewer.usage.MachineCategory;
import aztech.modern_industrialization.compat.rei.machines.MachineCategoryParams;
import aztech.modern_industrialization.machines.recipe.MachineRecipe;

import com.briveren.mienergytiers.energy.TierDisplay;
import com.briveren.mienergytiers.energy.TierUtil;
import com.briveren.mienergytiers.power.EnergyFreeRecipes;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = MachineCategory.class, remap = false)
abstract class MachineCategoryMixin {
    @Shadow @Final private MachineCategoryParams params;

    @WrapOperation(method = "buildWidgets", at = @At(value = "INVOKE", target = "Laztech/modern_industrialization/util/TextHelper;getEuTextTick(J)Lnet/minecraft/network/chat/MutableComponent;"))
    private MutableComponent miEnergyTiers$appendTier(long eu, Operation<MutableComponent> original, @Local MachineRecipe recipe) {
        MutableComponent text = original.call(eu);
        if (!miEnergyTiers$showsTier(recipe)) {
            return text;
        }
        // The label is built from recipe.eu rather than the eu argument, so it always reflects the
        // recipe's own cost.
        return text.append(" ").append(TierDisplay.forEu(recipe.eu, false));
    }

    @WrapOperation(method = "buildWidgets", at = @At(value = "INVOKE", target = "Laztech/modern_industrialization/compat/rei/machines/MachineCategoryParams;getRecipeTooltip(Laztech/modern_industrialization/machines/recipe/MachineRecipe;)Ljava/util/List;"))
    private List<Component> miEnergyTiers$addTierTooltip(MachineCategoryParams instance, MachineRecipe recipe, Operation<List<Component>> original) {
        List<Component> tooltips = original.call(instance, recipe);
        if (!miEnergyTiers$showsTier(recipe)) {
            return tooltips;
        }
        // Copying leaves the list returned by the original untouched and still works if that list
        // cannot be modified.
        List<Component> lines = new ArrayList<>(tooltips);
        // The translation gets two arguments: the long form of the tier label, and the EU per tick
        // of the tier that the recipe's EU maps to.
        lines.add(Component.translatable(
                "mi_energy_tiers.viewer.voltage",
                TierDisplay.forEu(recipe.eu, true),
                TierUtil.forEu(recipe.eu).getEu())
                .withStyle(ChatFormatting.GRAY));
        return lines;
    }

    @Unique
    private boolean miEnergyTiers$showsTier(MachineRecipe recipe) {
        // A tier shows only for electric machines with a positive EU cost, and never for recipes
        // marked energy-free.
        return params.steamMode.electric && recipe.eu > 0 && !EnergyFreeRecipes.isFree(recipe);
    }
}
