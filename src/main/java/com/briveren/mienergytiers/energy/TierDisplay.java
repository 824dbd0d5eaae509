/*
 * Turns cable tiers into colored short-name text for UI. A tier's color comes from its position in
 * CableTier.allTiers(), looked up in one of two six-color palettes, one for light backgrounds and
 * one for dark. forEu first maps an EU/t rate to a tier through TierUtil. nameOrRaw falls back to
 * the plain string when byName finds no tier with exactly that name.
 */
package com.briveren.mienergytiers.energy;

import aztech.modern_industrialization.api.energy.CableTier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jspecify.annotations.Nullable;

/** Display names and colors of cable tiers for UI purposes. */
public final class TierDisplay {

    /**
     * Entry i of each palette colors the tier at position i in allTiers(), so a tier lines up
     * across both lists.
     */
    private static final List<ChatFormatting> LIGHT_BACKGROUND = List.of(
            ChatFormatting.DARK_GREEN,
            ChatFormatting.DARK_AQUA,
            ChatFormatting.GOLD,
            ChatFormatting.DARK_PURPLE,
            ChatFormatting.DARK_BLUE,
            ChatFormatting.DARK_RED);

    private static final List<ChatFormatting> DARK_BACKGROUND = List.of(
            ChatFormatting.GREEN,
            ChatFormatting.AQUA,
            ChatFormatting.GOLD,
            ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.BLUE,
            ChatFormatting.RED);

    public static MutableComponent name(CableTier tier, boolean darkBackground) {
        // Styles a copy of the tier's short name and leaves the tier's own component unchanged.
        return tier.shortEnglishName().copy().withStyle(color(tier, darkBackground));
    }

    public static MutableComponent forEu(long euPerTick, boolean darkBackground) {
        return name(TierUtil.forEu(euPerTick), darkBackground);
    }

    /** Returns null for a blank or unknown name (callers format that case themselves). */
    public static @Nullable CableTier byName(String name) {
        if (name == null || name.isEmpty())
            return null;
        for (CableTier tier : CableTier.allTiers()) {
            // Compares against the tier's name field exactly and case-sensitively, not its English
            // display name, and the first match wins.
            if (tier.name.equals(name))
                return tier;
        }
        return null;
    }

    public static Component nameOrRaw(String name, boolean darkBackground) {
        CableTier tier = byName(name);
        return tier == null ? Component.literal(name) : name(tier, darkBackground);
    }

    private static ChatFormatting color(CableTier tier, boolean darkBackground) {
        List<ChatFormatting> palette = darkBackground ? DARK_BACKGROUND : LIGHT_BACKGROUND;
        int index = CableTier.allTiers().indexOf(tier);
        // A tier missing from allTiers() gets the palette's last color.
        if (index < 0)
            return palette.getLast();
        // Tiers past the sixth share the last color: position 7 gives min(7, 5) = 5.
        return palette.get(Math.min(index, palette.size() - 1));
    }

    private TierDisplay() {
    }
}
