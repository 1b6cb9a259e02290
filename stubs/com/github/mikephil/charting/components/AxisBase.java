// Stand-in for MPAndroidChart's AxisBase: grid, granularity, label count and range of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase extends ComponentBase {
    public boolean mDrawGridLines = true;
    public int mGridColor = Color.GRAY;
    public float mGranularity = 1f;
    public boolean mGranularityEnabled;
    public int labelCount = 6;
    public boolean forceLabels;
    /** NaN: taken from the data. */
    public float minimum = Float.NaN;
    public float maximum = Float.NaN;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /**
     * Leaves mGranularityEnabled as it was; MPAndroidChart's setter also enables granularity.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /**
     * Stores the count as given; MPAndroidChart clamps it to 2..25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }
}
