/*
 * Checks what the recipe viewer and the cable tooltip show. Two condition codecs are registered
 * once for the class. NO_ENERGY hides the tier, as the third test shows, and OTHER does not. The
 * widgets helper builds a recipe with the given EU/t and conditions, lets MachineCategory add its
 * widgets, and returns their text, where a colour shows as a bracketed suffix.
 */
package com.briveren.mienergytiers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import aztech.modern_industrialization.client.compat.jade.PipeComponentProvider;
import aztech.modern_industrialization.client.compat.viewer.usage.MachineCategory;
import aztech.modern_industrialization.compat.rei.machines.MachineCategoryParams;
import aztech.modern_industrialization.compat.rei.machines.MachineCategoryParams.SteamMode;
import aztech.modern_industrialization.machines.recipe.MachineRecipe;
import aztech.modern_industrialization.machines.recipe.condition.MachineProcessCondition;
import aztech.modern_industrialization.machines.recipe.condition.MachineProcessConditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.Test;

import snownee.jade.api.ui.IElement;

class ViewerTest {
    private static final Object NO_ENERGY = new Object();
    private static final Object OTHER = new Object();

    static {
        MachineProcessConditions.register(ResourceLocation.fromNamespaceAndPath("miei", "no_energy"), NO_ENERGY);
        MachineProcessConditions.register(ResourceLocation.fromNamespaceAndPath("miei", "other"), OTHER);
    }

    private static List<String> widgets(SteamMode mode, long eu, Object... conditionCodecs) {
        List<MachineProcessCondition> conditions = new ArrayList<>();
        for (Object codec : conditionCodecs)
            conditions.add(() -> codec);
        List<Component> widgets = new ArrayList<>();
        new MachineCategory(new MachineCategoryParams(mode, 32))
                .buildWidgets(new RecipeHolder<>(new MachineRecipe(eu, conditions)), widgets);
        return widgets.stream().map(Object::toString).toList();
    }

    @Test
    void recipesNeedNoUpgradeEu() {
        var params = new MachineCategoryParams(SteamMode.ELECTRIC_ONLY, 32);
        // Even a 512 EU/t recipe needs no upgrade EU.
        assertEquals(0, params.upgradeEuRequired(new MachineRecipe(512, List.of())));
    }

    @Test
    void electricRecipeShowsItsTierAndAGreyVoltageLine() {
        // 100 EU/t is above LV's 32, so the tier shown is MV, and the voltage line under it is
        // grey.
        assertEquals(List.of("100 EU/t MV[dark_aqua]", "Upgrade EU: 0", "Voltage: MV (128 EU/t)[gray]"),
                widgets(SteamMode.ELECTRIC_ONLY, 100, OTHER));
    }

    @Test
    void steamNoEnergyAndEnergyFreeRecipesShowNoTier() {
        // No tier suffix appears for steam-only mode, for 0 EU/t, or for a recipe carrying
        // NO_ENERGY, even next to OTHER. The Upgrade EU line is kept in every case.
        assertEquals(List.of("100 EU/t", "Upgrade EU: 0"), widgets(SteamMode.STEAM_ONLY, 100));
        assertEquals(List.of("0 EU/t", "Upgrade EU: 0"), widgets(SteamMode.ELECTRIC_ONLY, 0));
        assertEquals(List.of("100 EU/t", "Upgrade EU: 0"), widgets(SteamMode.ELECTRIC_ONLY, 100, OTHER, NO_ENERGY));
    }

    @Test
    void cableTooltipHidesOnlyTheBufferLine() {
        List<IElement> lines = new ArrayList<>();
        new PipeComponentProvider().appendTooltip(lines::add,
                () -> Map.of("tier", "LV", "eu", 10L, "maxEu", 512L, "transfer", 512L), null);
        assertEquals(List.of("Tier: LV", "Transfer: 512 EU/t"), lines.stream().map(e -> e.getMessage().getString()).toList());
    }
}
