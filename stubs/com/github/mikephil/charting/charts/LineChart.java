// Stand-in for MPAndroidChart's LineChart: draws each data set as a polyline scaled to the axis ranges.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    public LineData data;
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
    public final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This chart draws no description, and it takes no touch input.
     */
    public void setDescription(Object description) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            for (LineDataSet set : data.sets) {
                set.notifyDataSetChanged();
            }
        }
    }

    /**
     * Draws only straight polylines in each set's first colour, scaled by the left axis range;
     * unlike MPAndroidChart it draws no axes, grid, labels, legend, circles or values and ignores
     * the set's mode, so a set with fewer than two entries shows nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.sets) {
            float minX = Float.isNaN(xAxis.minimum) ? set.xMin : xAxis.minimum;
            float maxX = Float.isNaN(xAxis.maximum) ? set.xMax : xAxis.maximum;
            float minY = Float.isNaN(axisLeft.minimum) ? set.yMin : axisLeft.minimum;
            float maxY = Float.isNaN(axisLeft.maximum) ? set.yMax : axisLeft.maximum;
            if (set.entries.size() < 2 || set.mColors.isEmpty() || maxX <= minX || maxY <= minY) {
                continue;
            }
            path.reset();
            for (int i = 0; i < set.entries.size(); i++) {
                Entry entry = set.entries.get(i);
                float px = (entry.x - minX) / (maxX - minX) * getWidth();
                float py = getHeight() - (entry.y - minY) / (maxY - minY) * getHeight();
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.mColors.get(0));
            paint.setStrokeWidth(set.mLineWidth);
            canvas.drawPath(path, paint);
        }
    }
}
