/*
 * Hides one line of Jade's pipe tooltip. @Pseudo lets the mixin target a class by name that may
 * not be present, in which case nothing is applied.
 */
package com.briveren.mienergytiers.mixin.client;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Slice;

import snownee.jade.api.ITooltip;
import snownee.jade.api.ui.IElement;

/**
 * Suppresses the first tooltip line that MI's Jade cable provider adds after reading {@code maxEu},
 * so the cable's energy buffer is not shown.
 */
@Pseudo
@Mixin(targets = "aztech.modern_industrialization.client.compat.jade.PipeComponentProvider", remap = false)
abstract class PipeComponentProviderMixin {
    /**
     * The slice begins at the "maxEu" string constant. Ordinal 0 therefore picks the first
     * ITooltip.add after that constant, not the first add in the method.
     */
    @WrapWithCondition(
            method = "appendTooltip(Lsnownee/jade/api/ITooltip;Lsnownee/jade/api/BlockAccessor;Lsnownee/jade/api/config/IPluginConfig;)V",
            slice = @Slice(from = @At(value = "CONSTANT", args = "stringValue=maxEu")),
            at = @At(value = "INVOKE", target = "Lsnownee/jade/api/ITooltip;add(Lsnownee/jade/api/ui/IElement;)V", ordinal = 0),
            remap = false)
    private boolean miEnergyTiers$hideCableBuffer(ITooltip tooltip, IElement storedEnergy) {
        // Returning false skips the wrapped add every time. The element is still built by the
        // original code; it is just never added.
        return false;
    }
}
