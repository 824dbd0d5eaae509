// Stand-in for MI's ShapeMatcher: the outcome of matching a multiblock's shape.
package aztech.modern_industrialization.machines.multiblocks;

import java.util.List;

public class ShapeMatcher {
    private final boolean successful;
    private final List<HatchBlockEntity> hatches;

    public ShapeMatcher(boolean successful, List<HatchBlockEntity> hatches) {
        this.successful = successful;
        this.hatches = hatches;
    }

    public boolean isMatchSuccessful() {
        return successful;
    }

    public List<HatchBlockEntity> getMatchedHatches() {
        return hatches;
    }
}
