// Stand-in for SpeedView's AwesomeSpeedometer: a dial from minSpeed to maxSpeed (`setMinMaxSpeed`) with ticks, a needle at
// the current speed (`speedTo(speed)`) and the speed as text.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AwesomeSpeedometer extends View {
    public float minSpeed = 0f;
    public float maxSpeed = 100f;
    public float speed = 0f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Accepts any pair here, even min >= max, which SpeedView rejects with an exception; onDraw
     * then places the needle at the start.
     */
    public void setMinMaxSpeed(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
        speedTo(speed);
    }

    /**
     * Sets the clamped value and redraws at once; SpeedView's speedTo animates the needle over a
     * duration instead.
     */
    public void speedTo(float value) {
        speed = Math.max(minSpeed, Math.min(maxSpeed, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (250 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 4 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF212121);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= 10; i++) {
            double angle = Math.toRadians(135 + 27 * i);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + cos * radius * 0.85f, cy + sin * radius * 0.85f, cx + cos * radius * 0.95f,
                    cy + sin * radius * 0.95f, paint);
            canvas.drawText(String.valueOf(Math.round(minSpeed + (maxSpeed - minSpeed) * i / 10)),
                    cx + cos * radius * 0.7f, cy + sin * radius * 0.7f + 4 * density, paint);
        }
        float fraction = maxSpeed > minSpeed ? (speed - minSpeed) / (maxSpeed - minSpeed) : 0f;
        double needle = Math.toRadians(135 + 270 * fraction);
        paint.setColor(0xFFFF5722);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(needle) * radius * 0.8f,
                cy + (float) Math.sin(needle) * radius * 0.8f, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(28 * density);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy + radius * 0.6f, paint);
    }
}
