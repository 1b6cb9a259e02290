// Stand-in for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Position: ordinal of XAxisPosition plus 1. */
    public int mPosition = 1;

    public void setPosition(XAxisPosition position) {
        mPosition = position.ordinal() + 1;
    }

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
