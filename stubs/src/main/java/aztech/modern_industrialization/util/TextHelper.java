// Stand-in for MI's TextHelper: formats EU amounts.
package aztech.modern_industrialization.util;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class TextHelper {
    public static MutableComponent getEuTextTick(long eu) {
        return Component.literal(eu + " EU/t");
    }
}
