// Stand-in for Minecraft's Level: a world whose game time advances one tick at a time.
package net.minecraft.world.level;

public class Level {
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }
}
