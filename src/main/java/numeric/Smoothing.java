/*
 * A stateless smoothing step, so callers keep the previous values. With raw 10, prev 0, prev2 0
 * and factor 0.15, blend gives 1.5.
 */
package numeric;

public final class Smoothing {
    private Smoothing() {
    }

    /**
     * Moves prev2 towards raw by factor of the gap between raw and prev; with prev2 == prev this
     * is an exponential moving average, e.g. factor 0.15 gives 0.15 * raw + 0.85 * prev.
     */
    public static float blend(float raw, float prev, float factor, float prev2) {
        return prev2 + (raw - prev) * factor;
    }
}
