/*
 * Chooses a batch size by binary search over a caller-supplied cost function, which may be called
 * several times per search.
 */
package com.briveren.mienergytiers.power;

import java.util.function.IntToLongFunction;

/** Pure batching algorithm; callers supply the per-batch EU cost. */
public final class BatchPolicy {
    private BatchPolicy() {}

    /**
     * Finds the largest multiplier, at most {@code multiplier}, whose batch EU is at most {@code cap},
     * assuming the cost grows with the multiplier. Falls back to 1 when no smaller batch fits.
     */
    public static int fitMultiplier(int multiplier, long cap, IntToLongFunction batchEu) {
        if (multiplier <= 1) {
            return multiplier;
        }
        // The full multiplier is tried first, so a batch that already fits costs a single call.
        if (batchEu.applyAsLong(multiplier) <= cap) {
            return multiplier;
        }

        int low = 1;
        int high = multiplier - 1;
        while (low < high) {
            // Rounding mid upward ensures low = mid always makes progress. For example, with
            // multiplier 10, 100 EU per unit and cap 450, it tests 10, 5 (too much), 3 and 4, then
            // returns 4.
            int mid = (low + high + 1) >>> 1;
            if (batchEu.applyAsLong(mid) <= cap) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }
}
