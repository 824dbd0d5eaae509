// Stand-in for MI's MachineCategoryParams: what the recipe viewer knows of one machine.
package aztech.modern_industrialization.compat.rei.machines;

import aztech.modern_industrialization.machines.recipe.MachineRecipe;

import java.util.List;

import net.minecraft.network.chat.Component;

public class MachineCategoryParams {
    public final SteamMode steamMode;
    private final long baseEu;

    public MachineCategoryParams(SteamMode steamMode, long baseEu) {
        this.steamMode = steamMode;
        this.baseEu = baseEu;
    }

    /** The EU/t of upgrades the machine needs beyond its base EU/t to run the recipe. */
    public int upgradeEuRequired(MachineRecipe recipe) {
        return (int) Math.max(0, recipe.eu - baseEu);
    }

    public List<Component> getRecipeTooltip(MachineRecipe recipe) {
        return List.of(Component.literal("Upgrade EU: " + upgradeEuRequired(recipe)));
    }

    public enum SteamMode {
        STEAM_ONLY(false), ELECTRIC_ONLY(true);

        public final boolean electric;

        SteamMode(boolean electric) {
            this.electric = electric;
        }
    }
}
