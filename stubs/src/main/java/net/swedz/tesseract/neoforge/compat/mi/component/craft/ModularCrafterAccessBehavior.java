// Stand-in for Tesseract's ModularCrafterAccessBehavior: the machine a modular crafter works for.
package net.swedz.tesseract.neoforge.compat.mi.component.craft;

public interface ModularCrafterAccessBehavior {
}
