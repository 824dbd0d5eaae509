// Stand-in for Minecraft's BlockEntity: a block's state, placed in a level until removed.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.Level;

public abstract class BlockEntity {
    private Level level;
    private boolean removed;

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved() {
        removed = true;
    }
}
