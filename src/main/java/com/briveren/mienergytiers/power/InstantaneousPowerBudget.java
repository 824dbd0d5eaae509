/*
 * The fresh EU of one game tick. Only the tick it belongs to can see or spend it; at any other
 * game time nothing is available.
 */
package com.briveren.mienergytiers.power;

/** Fresh power left in one game tick. */
public final class InstantaneousPowerBudget {
    private long gameTime;
    private long remaining;

    public InstantaneousPowerBudget(long gameTime, long eu) {
        this.gameTime = gameTime;
        this.remaining = eu;
    }

    /** Adds {@code eu} for {@code gameTime}; a new tick starts again from zero. */
    void credit(long gameTime, long eu) {
        if (gameTime != this.gameTime) {
            this.gameTime = gameTime;
            remaining = 0;
        }
        remaining += eu;
    }

    public long available(long gameTime) {
        return gameTime == this.gameTime ? remaining : 0;
    }

    /** Takes {@code eu} off and returns true when that much is available, else takes nothing. */
    public boolean spend(long gameTime, long eu) {
        if (eu > available(gameTime)) {
            return false;
        }
        remaining -= eu;
        return true;
    }
}
