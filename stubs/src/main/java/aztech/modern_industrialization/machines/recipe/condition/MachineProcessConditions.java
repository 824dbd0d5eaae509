// Stand-in for MI's MachineProcessConditions: the registry of condition codecs by id.
package aztech.modern_industrialization.machines.recipe.condition;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class MachineProcessConditions {
    private static final Map<Object, ResourceLocation> IDS = new HashMap<>();

    public static void register(ResourceLocation id, Object codec) {
        IDS.put(codec, id);
    }

    public static ResourceLocation getId(Object codec) {
        return IDS.get(codec);
    }
}
