/*
 * The constructor turns the scale's DPI, unit and factor into pixels per tick. Each call to next
 * returns a new RulerScale, and hasNext stops once the offset passes heightPx.
 */
package device;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ticks of a ruler from 0 to heightPx: sixteenths of an inch or millimetres.
 */
public final class TickIterator implements Iterator<RulerScale> {
    public final int subdivisions;
    public final float pxPerTick;
    public final int heightPx;
    public int index = 0;

    public TickIterator(RulerScale scale, int heightPx) {
        // Example: at 400 dpi with factor 1, inches give 400 / 16 = 25 px per tick, and cm give
        // 400 / 2.54 / 10 ≈ 15.7 px per millimetre.
        float pxPerUnit = scale.type == 1 ? scale.value / 2.54f / scale.factor : scale.value / scale.factor;
        this.subdivisions = scale.type == 1 ? 10 : 16;
        this.pxPerTick = pxPerUnit / subdivisions;
        this.heightPx = heightPx;
    }

    @Override
    public boolean hasNext() {
        // Zero or negative spacing yields no ticks. A tick exactly at heightPx is included, so 100
        // px at 25 px per tick gives 5 ticks.
        return pxPerTick > 0 && index * pxPerTick <= heightPx;
    }

    @Override
    public RulerScale next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        RulerScale tick = new RulerScale();
        tick.type = Math.round(index * pxPerTick);
        // Example: index 20 with 16 subdivisions gives 1.25.
        tick.value = (float) index / subdivisions;
        tick.factor = lengthOf(index % subdivisions);
        index++;
        return tick;
    }

    private float lengthOf(int step) {
        if (step == 0) {
            return 1.0f;
        }
        if (step * 2 == subdivisions) {
            return 0.75f;
        }
        if (subdivisions == 10) {
            return 0.5f;
        }
        // Inch steps: 8 gives a half, 4 and 12 give quarters, other even steps give eighths and
        // odd steps give sixteenths.
        if (step % 4 == 0) {
            return 0.6f;
        }
        return step % 2 == 0 ? 0.5f : 0.35f;
    }
}
