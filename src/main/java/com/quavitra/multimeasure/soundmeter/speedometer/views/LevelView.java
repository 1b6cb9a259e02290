/*
 * Draws a bubble level: an outer ring, a crosshair, a centre dot, and a green bubble with a
 * shadow. The bubble moves opposite to the tilt, scaled so that 45° on an axis reaches the largest
 * offset, and its position is clamped to a circle. setXAngle and setYAngle clamp their input to
 * ±45 and request a redraw. When a callback is set, onDraw also updates the host screen's angle
 * text and level hint, at most once every 500 ms. It does this by casting the callback to
 * ClickHandler and its target to LevelActivity, so any other callback type throws
 * ClassCastException.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.LevelActivity;

import callback.AngleListener;
import callback.ClickHandler;

public class LevelView extends View {
    public float xAngle = 0f; // X轴倾斜角度
    public float yAngle = 0f; // Y轴倾斜角度
    public AngleListener angleListener;
    /**
     * The time of the last text update, used by onDraw for throttling. Zero lets the first drawn
     * frame update immediately.
     */
    public long lastUpdateTime = 0;
    // 画笔定义
    public final Paint outerRingPaint; // 外环
    public final Paint crossPaint; // 十字线
    public final Paint bubblePaint; // 水泡
    public final Paint bubbleShadowPaint;
    public final Paint centerPaint;
    public final Paint textPaint;

    // 中心点和半径
    public int centerX, centerY;
    public float radius;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化画笔
        outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRingPaint.setColor(Color.parseColor("#1A1A1A"));
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(dpToPx(4));

        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(Color.parseColor("#333333"));
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(dpToPx(1));

        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(Color.parseColor("#4CAF50")); // 绿色水泡
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAlpha(180); // 半透明

        bubbleShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleShadowPaint.setColor(Color.BLACK);
        bubbleShadowPaint.setStyle(Paint.Style.FILL);
        bubbleShadowPaint.setAlpha(80);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getContext().getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // dp转px
    public float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算中心点和半径
        centerX = w / 2;
        centerY = h / 2;
        // Example: 400×400 px at density 2 gives 200 − 60 = 140 px.
        radius = Math.min(w, h) / 2f - dpToPx(30); // 留出一些边距
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制外环
        canvas.drawCircle(centerX, centerY, radius, outerRingPaint);

        // 绘制十字线
        canvas.drawLine(centerX - radius, centerY, centerX + radius, centerY, crossPaint); // 水平线
        canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, crossPaint); // 垂直线

        // 绘制中心点
        float dotRadius = dpToPx(4);
        canvas.drawCircle(centerX, centerY, dotRadius, centerPaint);

        // 计算水泡位置
        // 注意：水泡移动方向与倾斜角度方向相反
        float bubbleMaxOffset = radius - radius * 0.15f - dpToPx(10);
        // Example: an xAngle of 22.5 with a 150 px maximum places the bubble 75 px left of centre.
        float bubbleX = -(xAngle / 45f) * bubbleMaxOffset + centerX;
        float bubbleY = -(yAngle / 45f) * bubbleMaxOffset + centerY;

        // 确保水泡不会超出允许范围
        float distFromCenter = (float) Math.sqrt(
                (bubbleX - centerX) * (bubbleX - centerX) +
                        (bubbleY - centerY) * (bubbleY - centerY)
        );

        // Only diagonal tilts can pass the limit. Example: x = y = 45 gives (−150, −150), a
        // distance of about 212. The ratio is about 0.707, which pulls the bubble to (−106, −106).
        if (distFromCenter > bubbleMaxOffset) {
            float ratio = bubbleMaxOffset / distFromCenter;
            bubbleX = centerX + (bubbleX - centerX) * ratio;
            bubbleY = centerY + (bubbleY - centerY) * ratio;
        }

        // 绘制水泡阴影
        float bubbleRadius = radius * 0.15f;
        // The shadow is the same size as the bubble, shifted 3 dp right and down, and drawn first
        // so the bubble covers it.
        canvas.drawCircle(bubbleX + dpToPx(3), bubbleY + dpToPx(3), bubbleRadius, bubbleShadowPaint);

        // 绘制水泡
        canvas.drawCircle(bubbleX, bubbleY, bubbleRadius, bubblePaint);

        if (angleListener != null) {
            long currentTime = System.currentTimeMillis();
            // abs() lets an update through even if the clock steps backwards. The text changes
            // only on frames that are actually drawn, so with no redraws it stays stale.
            if (Math.abs(currentTime - lastUpdateTime) > 500) {
                lastUpdateTime = currentTime;
                float x = this.xAngle;
                float y = this.yAngle;
                ClickHandler handler = (ClickHandler) angleListener;
                String xText = String.format("X: %5.1f°", x);
                String yText = String.format("Y: %5.1f°", y);
                LevelActivity activity = (LevelActivity) handler.target;
                activity.angleText.setText(xText + "\n" + yText);
                // 接近水平时显示提示
                if (Math.abs(y) <= 0.3 && Math.abs(x) <= 0.3) {
                    activity.goodText.setVisibility(View.VISIBLE);
                    return;
                }
                activity.goodText.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 设置X轴角度
     * @param x X轴角度，范围为-45°到45°
     */
    public void setXAngle(float x) {
        // 限制角度范围在-45到45之间
        if (x > 45) x = 45;
        if (x < -45) x = -45;
        this.xAngle = x;
        invalidate(); // 重绘视图
    }

    /**
     * 设置Y轴角度
     * @param y Y轴角度，范围为-45°到45°
     */
    public void setYAngle(float y) {
        // 限制角度范围在-45到45之间
        if (y > 45) y = 45;
        if (y < -45) y = -45;
        this.yAngle = y;
        invalidate(); // 重绘视图
    }

    /**
     * 设置角度变化回调
     * @param callback 角度变化回调
     */

    public void setAngleCallback(AngleListener callback) {
        this.angleListener = callback;
    }
}
