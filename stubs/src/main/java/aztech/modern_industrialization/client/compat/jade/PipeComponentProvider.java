// Stand-in for MI's Jade PipeComponentProvider: a cable's tooltip from its server data.
package aztech.modern_industrialization.client.compat.jade;

import java.util.Map;

import net.minecraft.network.chat.Component;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

/**
 * Uses literal English labels with raw map values, so a missing key shows as null, while MI's
 * provider builds its lines from translated text.
 */
public class PipeComponentProvider {
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        Map<String, Object> data = accessor.getServerData();
        tooltip.add(line("Tier: " + data.get("tier")));
        Object maxEu = data.get("maxEu");
        tooltip.add(line("Buffer: " + data.get("eu") + " / " + maxEu + " EU"));
        tooltip.add(line("Transfer: " + data.get("transfer") + " EU/t"));
    }

    private static IElement line(String text) {
        return () -> Component.literal(text);
    }
}
