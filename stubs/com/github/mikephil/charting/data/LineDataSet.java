// Stand-in for MPAndroidChart's LineDataSet: a live list of entries and how the line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements IDataSet {
    public final List<Entry> entries;
    public final String label;
    public List<Integer> mColors = new ArrayList<>();
    public boolean mDrawValues = true;
    /** In px. */
    public float mLineWidth = Utils.convertDpToPixel(1f);
    /** In px. */
    public float mCircleRadius = Utils.convertDpToPixel(4f);
    public List<Integer> mCircleColors;
    public boolean mDrawCircleHole = true;
    /** Ordinal of Mode plus 1. */
    public int mMode = 1;
    public float xMin, xMax, yMin, yMax;

    /**
     * The list is kept, not copied: its owner adds to it and then calls notifyDataSetChanged.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
        mColors.add(Color.BLACK);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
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
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /**
     * Converts the width without bounds; MPAndroidChart first limits it to at most 10 dp.
     */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }

    /**
     * Takes any radius; MPAndroidChart ignores radii below 1 dp.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setMode(Mode mode) {
        mMode = mode.ordinal() + 1;
    }

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }
}
