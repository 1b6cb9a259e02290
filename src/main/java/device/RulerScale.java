/*
 * A bare mutable holder: fields are written directly, setFactor is its only setter, and nothing
 * checks their ranges.
 */
package device;

/**
 * As RulerView's scale: the unit (0 inch, 1 cm), the calibration factor and the base DPI. As a
 * tick from TickIterator: the y offset in px, the tick length as a fraction, and the number at the
 * tick.
 */
public final class RulerScale {
    public int type;
    public float factor;
    public float value;

    public void setFactor(float factor) {
        this.factor = factor;
    }
}
