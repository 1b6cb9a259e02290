// Stand-in for MPAndroidChart's AxisBase: grid, granularity, label count and range of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase extends ComponentBase {
    /** Draw grid lines. */
    public boolean r = true;
    /** Grid colour. */
    public int g_2 = Color.GRAY;
    /** Granularity. */
    public float o = 1f;
    /** Granularity enabled. */
    public boolean p;
    public int labelCount = 6;
    public boolean forceLabels;
    /** NaN: taken from the data. */
    public float minimum = Float.NaN;
    public float maximum = Float.NaN;

    /** Label count. */
    public void f(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** Axis minimum. */
    public void e(float min) {
        minimum = min;
    }

    /** Axis maximum. */
    public void d(float max) {
        maximum = max;
    }

    public void setDrawGridLines(boolean enabled) {
        r = enabled;
    }

    public void setGridColor(int color) {
        g_2 = color;
    }

    public void setGranularity(float granularity) {
        o = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        p = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        f(count, force);
    }

    public void setAxisMinimum(float min) {
        e(min);
    }

    public void setAxisMaximum(float max) {
        d(max);
    }
}
