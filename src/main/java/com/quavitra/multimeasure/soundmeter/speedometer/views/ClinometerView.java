/*
 * Draws a clinometer dial. It shows a dark disc, an inner ring, a green horizontal zero line,
 * ticks every 10° from -90 to 90 around the lower half, labels every 30°, and a pointer for the
 * current angle. Each angle is drawn at screen direction angle+90 degrees with the canvas y axis
 * pointing down. So 0 points straight down, positive values swing toward the left and negative
 * values toward the right. onSizeChanged must run before onDraw so that the centre and radius are
 * set, and setAngle triggers a redraw.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ClinometerView extends View {
    /**
     * Stored in degrees without clamping, so values outside ±90 draw past the ends of the scale.
     */
    public float angle = 0; // 当前角度，范围为-90°到90°

    // 画笔定义
    public final Paint backgroundPaint;
    public final Paint tickPaint;
    public final Paint textPaint;
    public final Paint pointerPaint;
    public final Paint pointerFillPaint;
    public final Paint centerDotPaint;
    public final Paint zeroLinePaint;

    // 中心点和半径
    public int centerX, centerY;
    /**
     * Half the shorter side minus a 20 dp margin. Example: 400×600 px at density 2 gives 200 − 40
     * = 160 px.
     */
    public float radius;

    public ClinometerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#1A1A1A"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(dpToPx(2));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // Sized in sp through scaledDensity, so text follows the user's font scale. onDraw
        // overwrites this size on every frame.
        textPaint.setTextSize(14 * getContext().getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.parseColor("#FFEB3B"));
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(dpToPx(5));

        pointerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerFillPaint.setColor(Color.parseColor("#FFEB3B"));
        pointerFillPaint.setStyle(Paint.Style.FILL);

        centerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerDotPaint.setColor(Color.WHITE);
        centerDotPaint.setStyle(Paint.Style.FILL);

        zeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zeroLinePaint.setColor(Color.parseColor("#4CAF50"));
        zeroLinePaint.setStyle(Paint.Style.STROKE);
        zeroLinePaint.setStrokeWidth(dpToPx(3));
    }

    // dp转px
    public float dpToPx(float dp) {
        // Example: 2 dp at density 3 gives 6 px.
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算中心点和半径
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(w, h) / 2f - dpToPx(20); // 留出一些边距
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景圆
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // 绘制内部灰色圆（增加层次感）
        Paint innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(Color.parseColor("#333333"));
        innerCirclePaint.setStyle(Paint.Style.STROKE);
        innerCirclePaint.setStrokeWidth(dpToPx(2));
        canvas.drawCircle(centerX, centerY, radius * 0.9f, innerCirclePaint);

        // 绘制零线(水平线)
        float zeroLineLength = radius * 0.8f;
        canvas.drawLine(centerX - zeroLineLength, centerY,
                centerX + zeroLineLength, centerY, zeroLinePaint);

        // 绘制0度标记
        float zeroMarkRadius = radius * 0.7f;
        String zeroText = "0°";
        float zeroFontSize = 16 * getContext().getResources().getDisplayMetrics().scaledDensity;
        Paint zeroTextPaint = textPaint;
        zeroTextPaint.setTextSize(zeroFontSize);
        zeroTextPaint.setColor(Color.parseColor("#4CAF50"));

        // Below the centre, where the 0° tick and pointer are, centred like the other labels.
        float zeroTextY = centerY + zeroMarkRadius - zeroTextPaint.getFontMetrics().ascent / 2;
        canvas.drawText(zeroText, centerX, zeroTextY, zeroTextPaint);

        // 绘制刻度 (每10度)
        for (int deg = -90; deg <= 90; deg += 10) {
            // Adding 90 places deg 0 at the bottom. deg −90 maps to 0 rad, which is the right
            // side, and deg 90 maps to π, which is the left side.
            float angle = (float) Math.toRadians(deg + 90); // 将-90~90度映射到0~180度

            // 判断是否是主要刻度 (每30度)
            boolean isMainTick = (deg % 30 == 0);
            boolean isZeroTick = (deg == 0);

            // 计算刻度内外半径
            float innerRadius = radius * (isMainTick ? 0.85f : (isZeroTick ? 0.82f : 0.9f));
            float outerRadius = radius * 0.95f;

            // 计算刻度线的起点和终点
            float startX = centerX + innerRadius * (float)Math.cos(angle);
            float startY = centerY + innerRadius * (float)Math.sin(angle);
            float endX = centerX + outerRadius * (float)Math.cos(angle);
            float endY = centerY + outerRadius * (float)Math.sin(angle);

            // 设置画笔属性
            float strokeWidth = isMainTick ? dpToPx(3) : (isZeroTick ? dpToPx(2) : dpToPx(1.5f));
            tickPaint.setStrokeWidth(strokeWidth);
            tickPaint.setColor(isZeroTick ? Color.parseColor("#4CAF50") : Color.WHITE);

            // 绘制刻度线
            canvas.drawLine(startX, startY, endX, endY, tickPaint);
        }

        // 恢复默认绘制参数
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(dpToPx(2));

        // 批量添加数字标记
        textPaint.setTextSize(12 * getContext().getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.WHITE);

        // 只在特定角度绘制数字
        for (int deg : new int[]{-90, -60, -30, 0, 30, 60, 90}) {
            if (deg == 0) continue; // 0度已经单独绘制

            float angle = (float) Math.toRadians(deg + 90);
            // Labels sit at the same 0.7 radius as the 0° label, so all numbers lie on one arc.
            float textAngleRadius = zeroMarkRadius; // 使用相同的半径
            float textX = centerX + textAngleRadius * (float)Math.cos(angle);
            float textY = centerY + textAngleRadius * (float)Math.sin(angle);

            // 确保文本在正确的位置垂直居中
            textY -= (textPaint.getFontMetrics().ascent / 2);

            canvas.drawText(deg + "°", textX, textY, textPaint);
        }

        // 绘制指针
        float pointerRadius = radius * 0.75f;

        // 正值指针（向右倾斜）
        if (angle >= 0) {
            // Example: angle 30 gives 120°, where cos is −0.5 and sin is 0.866, so the pointer
            // points down and to the left.
            float rightAngle = (float) Math.toRadians(angle + 90);
            float rightX = centerX + pointerRadius * (float)Math.cos(rightAngle);
            float rightY = centerY + pointerRadius * (float)Math.sin(rightAngle);

            // 绘制指针
            drawPointer(canvas, centerX, centerY, rightX, rightY, rightAngle, true);
        }

        // 负值指针（向左倾斜）
        if (angle <= 0) {
            float leftAngle = (float) Math.toRadians(angle + 90);
            float leftX = centerX + pointerRadius * (float)Math.cos(leftAngle);
            float leftY = centerY + pointerRadius * (float)Math.sin(leftAngle);

            // 绘制指针
            drawPointer(canvas, centerX, centerY, leftX, leftY, leftAngle, false);
        }

        // 默认指向下方（0度）
        if (angle == 0) {
            float defaultAngle = (float) Math.toRadians(90);
            float defaultX = centerX + pointerRadius * (float)Math.cos(defaultAngle);
            float defaultY = centerY + pointerRadius * (float)Math.sin(defaultAngle);

            // 绘制指针
            drawPointer(canvas, centerX, centerY, defaultX, defaultY, defaultAngle, true);
        }

        // 绘制中心点
        canvas.drawCircle(centerX, centerY, dpToPx(6), centerDotPaint);

        // 绘制中心小圆（增加层次感）
        Paint smallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallCirclePaint.setColor(Color.parseColor("#FFEB3B"));
        smallCirclePaint.setStyle(Paint.Style.STROKE);
        smallCirclePaint.setStrokeWidth(dpToPx(2));
        canvas.drawCircle(centerX, centerY, dpToPx(8), smallCirclePaint);
    }

    // 抽取绘制指针的方法
    public void drawPointer(Canvas canvas, float startX, float startY, float endX, float endY, float angle, boolean isPositive) {
        // 绘制指针线
        canvas.drawLine(startX, startY, endX, endY, pointerPaint);

        // 绘制指针箭头
        Path arrowPath = new Path();
        float arrowWidth = dpToPx(12);

        float dx = (float) Math.cos(angle + (float) (Math.PI / 2)) * arrowWidth;
        float dy = (float) Math.sin(angle + (float) (Math.PI / 2)) * arrowWidth;
        float tipX = startX - dpToPx(10) * (float) Math.cos(angle);
        float tipY = startY - dpToPx(10) * (float) Math.sin(angle);

        arrowPath.moveTo(tipX + dx, tipY + dy);
        arrowPath.lineTo(tipX - dx, tipY - dy);
        arrowPath.lineTo(endX, endY);
        arrowPath.close();

        // 根据正负设置不同颜色
        if (isPositive) {
            pointerPaint.setColor(Color.parseColor("#FFEB3B"));
            pointerFillPaint.setColor(Color.parseColor("#FFEB3B"));
        } else {
            pointerPaint.setColor(Color.parseColor("#FFB74D"));
            pointerFillPaint.setColor(Color.parseColor("#FFB74D"));
        }

        canvas.drawPath(arrowPath, pointerFillPaint);
        canvas.drawPath(arrowPath, pointerPaint);

        // 恢复默认颜色
        pointerPaint.setColor(Color.parseColor("#FFEB3B"));
        pointerFillPaint.setColor(Color.parseColor("#FFEB3B"));
    }

    /**
     * 设置角度值
     * @param angle 角度值，范围为-90°到90°
     */
    public void setAngle(float angle) {
        // No clamping is done here; invalidate only schedules onDraw for a later frame.
        this.angle = angle;
        invalidate(); // 重绘视图
    }
}
