// Stand-in for MI's HatchBlockEntity: a hatch that a matched multiblock links.
package aztech.modern_industrialization.machines.multiblocks;

import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class HatchBlockEntity extends BlockEntity {
    private boolean linked;

    public abstract HatchTypes getHatchType();

    public void link() {
        linked = true;
    }

    public void unlink() {
        linked = false;
    }
}
