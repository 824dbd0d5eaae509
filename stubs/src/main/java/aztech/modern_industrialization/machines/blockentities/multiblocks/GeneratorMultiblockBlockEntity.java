// Stand-in for MI's GeneratorMultiblockBlockEntity: a fuel generator that links its hatches on a match.
package aztech.modern_industrialization.machines.blockentities.multiblocks;

import aztech.modern_industrialization.machines.BEP;
import aztech.modern_industrialization.machines.components.FluidItemConsumerComponent;
import aztech.modern_industrialization.machines.multiblocks.HatchBlockEntity;
import aztech.modern_industrialization.machines.multiblocks.ShapeMatcher;

import net.minecraft.world.level.block.entity.BlockEntity;

public class GeneratorMultiblockBlockEntity extends BlockEntity {
    private final FluidItemConsumerComponent fluidConsumer;

    public GeneratorMultiblockBlockEntity(BEP bep, FluidItemConsumerComponent fluidConsumer) {
        this.fluidConsumer = fluidConsumer;
    }

    public void onRematch(ShapeMatcher matcher) {
        if (matcher.isMatchSuccessful())
            matcher.getMatchedHatches().forEach(HatchBlockEntity::link);
    }
}
