// Stand-in for Jade's ITooltip: the lines of an overlay tooltip.
package snownee.jade.api;

import snownee.jade.api.ui.IElement;

public interface ITooltip {
    void add(IElement element);
}
