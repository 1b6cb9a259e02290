/*
 * Exposes the generated R.styleable.RulerView array under one constant; the private constructor
 * keeps the class from being instantiated.
 */
package device;

import com.quavitra.multimeasure.soundmeter.speedometer.R;

/**
 * RulerView's attributes, in the index order RulerView reads them: 0 background, 1 hint, 2 tick
 * length, 3 tick stroke, 4 tick text size, 5 label colour, 6 label text size, 7 line colour,
 * 8 circle radius, 9 circle stroke, 10 tick colour, 11 unit type.
 */
public final class RulerStyleable {
    private RulerStyleable() {
    }

    public static final int[] ATTRS = R.styleable.RulerView;
}
