// Stand-in for Material Components' BaseSlider: a horizontal track with a thumb; value, valueFrom, valueTo and stepSize
// come from the layout (attrs declared in res/values/attrs.xml); a drag moves the value and tells the listeners in changeListeners.
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;

import java.util.ArrayList;
import java.util.List;

public class BaseSlider extends View {
    public final List<Slider.OnChangeListener> changeListeners = new ArrayList<>();
    public float value;
    public float valueFrom;
    public float valueTo;
    public float stepSize;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public BaseSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the attributes without the checks Material's slider makes, such as valueFrom below
        // valueTo and value within range and on a step, which throw there.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Slider);
        valueFrom = a.getFloat(R.styleable.Slider_valueFrom, 0f);
        valueTo = a.getFloat(R.styleable.Slider_valueTo, 1f);
        value = a.getFloat(R.styleable.Slider_value, valueFrom);
        stepSize = a.getFloat(R.styleable.Slider_stepSize, 0f);
        a.recycle();
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + 12 * density;
        float right = getWidth() - getPaddingRight() - 12 * density;
        float y = getHeight() / 2f;
        float x = left + (right - left) * (value - valueFrom) / (valueTo - valueFrom);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFFB0BEC5);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        float left = getPaddingLeft() + 12 * density;
        float right = getWidth() - getPaddingRight() - 12 * density;
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - left) / (right - left)));
        float v = valueFrom + fraction * (valueTo - valueFrom);
        if (stepSize > 0) {
            v = valueFrom + Math.round((v - valueFrom) / stepSize) * stepSize;
        }
        if (v != value) {
            value = v;
            invalidate();
            for (Slider.OnChangeListener listener : new ArrayList<>(changeListeners)) {
                listener.onValueChange((Slider) this, v, true);
            }
        }
        return true;
    }
}
