/*
 * The centre, the radius and the stored angle feed onDraw. onTouchEvent turns each touch into an
 * angle around the centre, clamps it and redraws. Sizes scale with screen density, and angles
 * count anticlockwise from the right end of the base line.
 */
package com.quavitra.cycleruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Semicircular protractor, 0 to 180 degrees, centred on the bottom edge. A touch or drag sets the
 * measuring line and shows its angle.
 */
public class CycleRulerView extends View {
    public final Paint scalePaint;
    public final Paint textPaint;
    public final Paint linePaint;
    public final float density;
    public float angle = 90f;

    public CycleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setColor(Color.BLACK);
        scalePaint.setStrokeWidth(density);
        scalePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(2 * density);
    }

    public float centerX() {
        return getWidth() / 2f;
    }

    public float centerY() {
        return getHeight() - getPaddingBottom();
    }

    public float radius() {
        // Example: a view of 400 by 300 px with no bottom padding at density 2 gives min(200, 300)
        // - 8 = 192 px.
        return Math.min(getWidth() / 2f, getHeight() - getPaddingBottom()) - 4 * density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX(), cy = centerY(), r = radius();
        canvas.drawColor(Color.WHITE);
        // Android's arc angles run clockwise from three o'clock, so a start of 180 with a sweep of
        // 180 draws the upper half.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 180, 180, false, scalePaint);
        canvas.drawLine(cx - r, cy, cx + r, cy, scalePaint);
        for (int deg = 0; deg <= 180; deg++) {
            // Ticks reach inward from the arc by 12 percent of the radius at tens, 8 percent at
            // fives and 5 percent otherwise.
            float len = deg % 10 == 0 ? 0.12f : deg % 5 == 0 ? 0.08f : 0.05f;
            double rad = Math.toRadians(deg);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            canvas.drawLine(cx + cos * r, cy - sin * r, cx + cos * r * (1 - len), cy - sin * r * (1 - len), scalePaint);
            if (deg % 10 == 0) {
                float tr = r * 0.80f;
                // Each label sits at 80 percent of the radius and is roughly centred vertically.
                // It never goes lower than cy minus the descent, so the 0 and 180 labels rest on
                // the base line.
                canvas.drawText(String.valueOf(deg), cx + cos * tr,
                        Math.min(cy - sin * tr + textPaint.getTextSize() / 2, cy - textPaint.descent()), textPaint);
            }
        }
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * r, cy - (float) Math.sin(rad) * r, linePaint);
        // Locale.US keeps a decimal point whatever the device language.
        canvas.drawText(String.format(Locale.US, "%.1f°", angle), cx, cy - r * 0.4f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX();
        float dy = centerY() - event.getY();
        // A negative dy is clamped to 0, so a touch below the base line gives 0 on the right or
        // 180 on the left. Example: dx -50 and dy 50 give 135.
        float deg = (float) Math.toDegrees(Math.atan2(Math.max(dy, 0f), dx));
        angle = Math.max(0f, Math.min(180f, deg));
        invalidate();
        // Consuming every event keeps the move events of a drag coming.
        return true;
    }
}
