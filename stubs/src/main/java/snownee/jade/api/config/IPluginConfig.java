// Stand-in for Jade's IPluginConfig: the overlay's settings (none used here).
package snownee.jade.api.config;

public interface IPluginConfig {
}
