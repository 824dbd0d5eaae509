// Stand-in for Jade's IElement: one element of a tooltip line.
package snownee.jade.api.ui;

import net.minecraft.network.chat.Component;

public interface IElement {
    Component getMessage();
}
