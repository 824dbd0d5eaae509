// Stand-in for MI's recipe viewer MachineCategory: builds a recipe's widgets as text lines.
package aztech.modern_industrialization.client.compat.viewer.usage;

import aztech.modern_industrialization.compat.rei.machines.MachineCategoryParams;
import aztech.modern_industrialization.machines.recipe.MachineRecipe;
import aztech.modern_industrialization.util.TextHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeHolder;

public class MachineCategory {
    private final MachineCategoryParams params;

    public MachineCategory(MachineCategoryParams params) {
        this.params = params;
    }

    /** Adds the recipe's EU/t text, then its tooltip lines. */
    public void buildWidgets(RecipeHolder<MachineRecipe> holder, List<Component> widgets) {
        MachineRecipe recipe = holder.value();
        widgets.add(TextHelper.getEuTextTick(recipe.eu));
        widgets.addAll(params.getRecipeTooltip(recipe));
    }
}
