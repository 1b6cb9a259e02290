// Stand-in for MPAndroidChart's LineDataSet: a live list of entries and how the line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.utils.Utils;

public class LineDataSet implements IDataSet {
    public final List<Entry> entries;
    public final String label;
    /** Colours. */
    public List<Integer> a = new ArrayList<>();
    /** Draw values. */
    public boolean j = true;
    /** Line width in px. */
    public float x = Utils.c(1f);
    /** Circle radius in px. */
    public float B = Utils.c(4f);
    /** Circle colours. */
    public List<Integer> z;
    /** Draw circle hole. */
    public boolean E = true;
    /** Mode: ordinal of Mode plus 1. */
    public int y = 1;
    public float xMin, xMax, yMin, yMax;

    /**
     * The list is kept, not copied: its owner adds to it and then calls notifyChanged.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        a.add(Color.BLACK);
        notifyChanged();
    }

    @Override
    public void notifyChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            xMin = Math.min(xMin, entry.x);
            xMax = Math.max(xMax, entry.x);
            yMin = Math.min(yMin, entry.y);
            yMax = Math.max(yMax, entry.y);
        }
    }

    public void setColor(int color) {
        a = new ArrayList<>();
        a.add(color);
    }

    public void setDrawValues(boolean enabled) {
        j = enabled;
    }

    public void setLineWidth(float width) {
        x = Utils.c(width);
    }

    public void setCircleRadius(float radius) {
        B = Utils.c(radius);
    }

    public void setCircleColor(int color) {
        z = new ArrayList<>();
        z.add(color);
    }

    public void setDrawCircleHole(boolean enabled) {
        E = enabled;
    }

    public void setMode(Mode mode) {
        y = mode.ordinal() + 1;
    }

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }
}
