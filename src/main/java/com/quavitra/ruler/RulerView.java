/*
 * Draws a vertical on-screen ruler along the right edge and measures the vertical distance between
 * touching fingers in inches or centimetres. The constructor reads styled attributes, picks a
 * screen DPI from a device catalog match, the display's ydpi, its densityDpi or a fixed 160, and
 * applies a calibration factor saved in shared preferences. All of this lands in a RulerScale that
 * onDraw both walks for tick marks and divides by to turn pixels into units. onTouchEvent keeps
 * one point per pointer id and invalidates, and onDraw then measures between the topmost and
 * bottommost points. setCalibrationFactor and setUnitType change the scale at runtime, and the
 * factor is also saved for the next construction.
 */
package com.quavitra.ruler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;

import java.util.List;
import java.util.Locale;

import device.DeviceCatalog;
import device.DeviceInfo;
import device.RulerScale;
import device.RulerStyleable;
import device.TickIterator;
import util.DpiSourceMapper;

public class RulerView extends View {

    private static final String SHARED_PREFS_NAME = "ruler_calibration";
    private static final String KEY_CALIBRATION_FACTOR = "calibration_factor";
    private static final String TAG = "RulerView";

    public final Paint tickPaint;
    public final Paint labelPaint;
    public final Paint backgroundPaint;
    public final float tickStrokeWidth;
    public final float rulerTextSize;
    public final float tickLength;
    public final int tickColor;
    public final int backgroundColor;
    public final float labelTextSize;
    public final String hintText;
    public final int labelColor;

    /**
     * One point per active pointer, keyed by pointer id; ACTION_MOVE mutates these PointF objects
     * in place, so onDraw always sees the latest positions.
     */
    public final SparseArray<PointF> touchPoints;
    public final int lineColor;
    public final float circleRadius;
    public final float circleStrokeWidth;
    public final Paint circlePaint;
    public final DisplayMetrics displayMetrics;

    public final RulerScale scale;
    public final DeviceInfo deviceSpec;
    /**
     * The DPI chosen in the constructor before calibration; it never changes afterwards.
     */
    public final float baseDpi;

    public float calibrationFactor = 1.0f;

    /**
     * Written by the constructor and setCalibrationFactor, and read only through DpiSourceMapper
     * in getDpiSource.
     */
    public int dpiSourceType;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        final TypedArray array = context.obtainStyledAttributes(attrs, RulerStyleable.ATTRS, 0, 0);

        this.displayMetrics = getResources().getDisplayMetrics();

        // The defaults are given in dp and scaled by screen density.
        this.rulerTextSize = array.getDimension(R.styleable.RulerView_rulerMarkTextSize, dpToPx(14));
        this.tickStrokeWidth = array.getDimension(R.styleable.RulerView_rulerMarkStroke, dpToPx(2));
        this.tickLength = array.getDimension(R.styleable.RulerView_rulerMarkLength, dpToPx(70));
        this.tickColor = array.getColor(R.styleable.RulerView_rulerTickColor, 0xFF03070A);

        this.labelTextSize = array.getDimension(R.styleable.RulerView_rulerResultTextSize, dpToPx(18));
        String hint = array.getString(R.styleable.RulerView_rulerHint);
        this.hintText = (hint != null) ? hint : "Measure with two fingers";
        this.labelColor = array.getColor(R.styleable.RulerView_rulerResultColor, 0xFF03070A);
        this.backgroundColor = array.getColor(R.styleable.RulerView_rulerBackground, 0xFFFACC31);

        this.lineColor = array.getColor(R.styleable.RulerView_rulerSpanColor, 0xFF03070A);
        this.circleRadius = array.getDimension(R.styleable.RulerView_rulerSpanRadius, dpToPx(30));
        this.circleStrokeWidth = array.getDimension(R.styleable.RulerView_rulerSpanStroke, dpToPx(2));

        String manufacturer = DeviceCatalog.normalize(Build.MANUFACTURER);
        String model = DeviceCatalog.normalize(Build.MODEL);
        String device = DeviceCatalog.normalize(Build.DEVICE);
        String product = DeviceCatalog.normalize(Build.PRODUCT);
        this.deviceSpec = findDeviceSpec(
                DeviceCatalog.normalize(manufacturer),
                DeviceCatalog.normalize(model),
                DeviceCatalog.normalize(device),
                DeviceCatalog.normalize(product)
        );
        float effectiveDpi;
        // The assignment inside the condition makes the catalog DPI the effective value when it is
        // positive. A NaN catalog value fails the > 0 test and falls through to ydpi.
        if (this.deviceSpec != null && (effectiveDpi = this.deviceSpec.getDpi()) > 0) {
            dpiSourceType = 2;
        } else if (displayMetrics.ydpi > 0 && !Float.isNaN(displayMetrics.ydpi) && !Float.isInfinite(displayMetrics.ydpi)) {
            effectiveDpi = displayMetrics.ydpi;
            dpiSourceType = 3;
        } else if (displayMetrics.densityDpi > 0) {
            effectiveDpi = displayMetrics.densityDpi;
            dpiSourceType = 4;
        } else {
            // Reached only when ydpi is unusable and densityDpi is not positive.
            effectiveDpi = 160f;
            dpiSourceType = 3;
        }

        this.baseDpi = effectiveDpi;

        this.scale = new RulerScale();
        scale.type = 0;
        scale.factor = 1.0f;
        // The ydpi and densityDpi branches already exclude zero, NaN and infinity, so only an
        // infinite catalog DPI can reach this throw.
        if (baseDpi <= 0 || Float.isNaN(baseDpi) || Float.isInfinite(baseDpi)) {
            throw new IllegalArgumentException("DPI must be greater than 0");
        }
        scale.value = baseDpi;
        // Any unit attribute other than 0 or 1 is ignored, which leaves the scale on type 0.
        int unitType = array.getInt(R.styleable.RulerView_rulerUnit, 0);
        if (unitType == 0 || unitType == 1) {
            scale.type = unitType;
        }

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // With nothing saved this reads 1.0, so the factor stays 1 and the source chosen above is
        // kept.
        float savedFactor = prefs.getFloat(KEY_CALIBRATION_FACTOR, 1.0f);

        // A stored zero, negative, NaN or infinite factor is ignored and the defaults set above
        // stay in effect.
        if (savedFactor > 0 && !Float.isNaN(savedFactor) && !Float.isInfinite(savedFactor)) {
            this.calibrationFactor = savedFactor;
            scale.setFactor(savedFactor);
            if (savedFactor != 1.0f) {
                dpiSourceType = 1;
            }
        }

        // Every attribute read, including the unit at 119, has to come before recycle, because a
        // recycled TypedArray must not be used again.
        array.recycle();

        this.touchPoints = new SparseArray<>();

        // The paints are built only after the dimension and colour fields are set, since they are
        // configured from those fields.
        this.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tickPaint.setStrokeWidth(tickStrokeWidth);
        this.tickPaint.setTextSize(rulerTextSize);
        this.tickPaint.setColor(tickColor);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setTextSize(labelTextSize);
        this.labelPaint.setColor(labelColor);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(backgroundColor);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(lineColor);
        this.circlePaint.setStrokeWidth(circleStrokeWidth);
        this.circlePaint.setStyle(Paint.Style.STROKE);

        // Logged last so that the calibrated DPI and source text reflect the saved factor.
        Log.d(TAG, "Device: " + Build.MANUFACTURER + " " + Build.MODEL +
                   "\nDatabase: " + (deviceSpec != null ? deviceSpec.toString() : "NOT_FOUND") +
                   "\nAndroid xdpi: " + displayMetrics.xdpi +
                   "\nAndroid ydpi: " + displayMetrics.ydpi +
                   "\ndensityDpi: " + displayMetrics.densityDpi +
                   "\nEffective DPI: " + baseDpi +
                   "\nCalibrated DPI: " + getCalibratedDpi() +
                   "\nCalibration factor: " + calibrationFactor +
                   "\nDPI source: " + getDpiSource());
    }

    // Looks up the device first by an exact model, device or product name; otherwise by the
    // longest known name (at least 6 characters) contained in them, giving up when that is ambiguous.
    private static DeviceInfo findDeviceSpec(String manufacturer, String model, String device, String product) {
        List<DeviceInfo> devices = DeviceCatalog.DEVICES;
        // First pass: with a name normalized the same way as the build values, any exact equality
        // with the model, device or product returns the first spec in catalog order.
        for (DeviceInfo spec : devices) {
            if (!DeviceCatalog.matchesManufacturer(spec, manufacturer)) {
                continue;
            }
            for (String name : spec.models) {
                String normalized = DeviceCatalog.normalize(name);
                if (model.equals(normalized) || device.equals(normalized) || product.equals(normalized)) {
                    return spec;
                }
            }
        }

        DeviceInfo best = null;
        boolean ambiguous = false;
        int bestLength = 0;
        for (DeviceInfo spec : devices) {
            if (!DeviceCatalog.matchesManufacturer(spec, manufacturer)) {
                continue;
            }
            names:
            for (String name : spec.models) {
                String normalized = DeviceCatalog.normalize(name);
                // In the substring pass, names shorter than 6 characters are skipped, which keeps
                // short names from matching inside unrelated strings.
                if (normalized.length() < 6) {
                    continue;
                }
                if (model.startsWith(normalized)) {
                    // A model that only extends the known name with a variant suffix is another device
                    String rest = model.substring(normalized.length());
                    if (!rest.isEmpty()) {
                        if (rest.startsWith("+")) {
                            // A leading "+" or one of the first seven variant suffixes drops this
                            // name entirely, so its device and product containment is not checked
                            // either.
                            continue;
                        }
                        String[] suffixes = DeviceCatalog.VARIANT_SUFFIXES;
                        for (int i = 0; i < 7; i++) {
                            if (rest.startsWith(suffixes[i])) {
                                continue names;
                            }
                        }
                    }
                }
                // For example, with model "abcdefgh", names "abcdef" in spec A and "abcdefgh" in
                // spec B both match, and B wins with length 8. A second spec also matching at
                // length 8 would make the result null.
                if (model.contains(normalized) || device.contains(normalized) || product.contains(normalized)) {
                    if (normalized.length() > bestLength) {
                        bestLength = normalized.length();
                        best = spec;
                        ambiguous = false;
                    } else if (normalized.length() == bestLength && best != null && best != spec) {
                        ambiguous = true;
                    }
                }
            }
        }
        return ambiguous ? null : best;
    }

    public DeviceInfo getDeviceSpec() { return deviceSpec; }
    public float getBaseDpi() { return baseDpi; }
    public float getCalibrationFactor() { return calibrationFactor; }
    /**
     * For example, a base DPI of 400 with factor 1.25 gives 320. The constructor and
     * setCalibrationFactor only ever store positive, finite factors.
     */
    public float getCalibratedDpi() { return baseDpi / calibrationFactor; }

    public String getDpiSource() {
        switch (DpiSourceMapper.toIndex(dpiSourceType)) {
            case 0:
                return "USER_CALIBRATION";
            case 1:
                return "DEVICE_DATABASE";
            case 2:
                return "ANDROID_YDPI";
            case 3:
                return "DENSITY_DPI_FALLBACK";
            default:
                return "UNKNOWN";
        }
    }

    public final float dpToPx(float dp) {
        // Reads the current density on every call; at density 2.0, 14 dp becomes 28 px.
        return dp * getResources().getDisplayMetrics().density;
    }
    public int getUnitType() { return scale.type; }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();

        canvas.drawPaint(backgroundPaint);

        // Each item the iterator yields reuses RulerScale fields: factor scales the tick length,
        // type is the y offset below the top padding, and value is the number shown.
        for (TickIterator it = new TickIterator(scale, canvasHeight - paddingTop); it.hasNext(); ) {
            RulerScale tick = it.next();
            // Ticks grow leftward from the right edge, so a factor of 0.5 with a 70 dp length
            // draws a 35 dp line.
            float startX = canvasWidth - tick.factor * tickLength;
            float y = paddingTop + tick.type;
            canvas.drawLine(startX, y, canvasWidth, y, tickPaint);
            // Only ticks within 0.0001 of a whole number get a label, which tolerates float drift
            // in the iterator's values.
            if (Math.abs(tick.value - Math.round(tick.value)) < 0.0001f) {
                String label = String.valueOf((int) tick.value);
                canvas.save();
                // DrawText hàng dọc ở giá trị .0, showing number: 45, 46, 47...
                float textStartY = y - (tickPaint.measureText(label) / 2);
                // The label sits one text size left of the tick's start and, once rotated 90
                // degrees, is centred on the tick by half its measured width.
                canvas.translate(startX - rulerTextSize, textStartY);
                canvas.rotate(90);
                canvas.drawText(label, 0, 0, tickPaint);
                canvas.restore();
            }
        }

        PointF firstPoint = null;
        PointF secondPoint = null;
        for (int i = 0; i < touchPoints.size(); i++) {
            PointF point = touchPoints.valueAt(i);
            // Strict comparisons keep the first point seen on ties. With two fingers at the same y
            // both variables hold the same object, so no measurement is drawn.
            if (firstPoint == null || point.y < firstPoint.y) firstPoint = point;
            if (secondPoint == null || point.y > secondPoint.y) secondPoint = point;
            canvas.drawArc(point.x - circleRadius, point.y - circleRadius,
                    point.x + circleRadius, point.y + circleRadius,
                    0, 360, false, circlePaint);
        }
        // A single finger makes both variables the same object, so the span lines and the
        // measurement need at least two points at different heights.
        if (firstPoint != null && secondPoint != null && firstPoint != secondPoint) {
            canvas.drawLine(firstPoint.x + circleRadius, firstPoint.y, canvasWidth, firstPoint.y, circlePaint);
            canvas.drawLine(secondPoint.x + circleRadius, secondPoint.y, canvasWidth, secondPoint.y, circlePaint);
        }

        String displayText = hintText;
        if (firstPoint != null && secondPoint != null && firstPoint != secondPoint) {
            float distancePx = Math.abs(firstPoint.y - secondPoint.y);
            float rulerDpi = scale.value;
            float dotsPerUnit = 0f;
            int type = scale.type;
            switch (type) {
                case 0:
                    dotsPerUnit = rulerDpi / scale.factor;
                    break;
                case 1:
                    rulerDpi /= 2.54f;
                    dotsPerUnit = rulerDpi / scale.factor;
                    break;
            }
            // For example, with scale.value 400 and scale.factor 1, a 200 px span gives 0.500
            // Inch. In CM mode 400 / 2.54 is about 157.48 dots per cm, giving 1.270 CM.
            float size = dotsPerUnit <= 0f ? 0f : distancePx / dotsPerUnit;
            String unit;
            switch (type) {
                case 0:
                    // The singular form is used up to and including exactly 1.
                    unit = size > 1 ? "Inches" : "Inch";
                    break;
                default:
                    unit = "CM";
            }
            displayText = String.format(Locale.US, "%.3f %s", size, unit);
        }
        canvas.drawText(displayText, paddingLeft, paddingTop + labelTextSize, labelPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int desiredHeight = getPaddingTop() + getPaddingBottom() + getSuggestedMinimumHeight();
        // resolveSize uses the exact size when the parent gives one, caps at the limit under
        // AT_MOST, and otherwise takes 200 dp plus padding.
        int measuredWidth = resolveSize(desiredWidth, widthMeasureSpec);
        int measuredHeight = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return (int) dpToPx(200);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return (int) dpToPx(200);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                int pointerId = event.getPointerId(actionIndex);
                PointF point = new PointF(event.getX(actionIndex), event.getY(actionIndex));
                touchPoints.put(pointerId, point);
                invalidate();
                // Returning true on the down event is what makes Android deliver the rest of the
                // gesture to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int size = event.getPointerCount(), i = 0; i < size; i++) {
                    pointerId = event.getPointerId(i);
                    PointF existingPoint = touchPoints.get(pointerId);
                    // Pointers that were never recorded with a down event are skipped rather than
                    // added.
                    if (existingPoint != null) {
                        existingPoint.x = event.getX(i);
                        existingPoint.y = event.getY(i);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops every point. Otherwise the index is checked before
                // use, so an out-of-range index just redraws without removing a point.
                if (action == MotionEvent.ACTION_CANCEL) {
                    touchPoints.clear();
                } else if (actionIndex >= 0 && actionIndex < event.getPointerCount()) {
                    pointerId = event.getPointerId(actionIndex);
                    touchPoints.remove(pointerId);
                }
                invalidate();
                return true;
        }
        // Any other action still redraws and consumes the event.
        invalidate();
        return true;
    }

    /**
     * Values other than 0 or 1 are silently ignored, but the view still redraws.
     */
    public void setUnitType(int unitType) {
        if (unitType == 0 || unitType == 1) {
            scale.type = unitType;
        }
        invalidate();
    }

    public void setCalibrationFactor(float factor) {
        // The throw happens before any state changes, so an invalid call leaves the factor, the
        // source and the saved value untouched.
        if (factor <= 0 || Float.isNaN(factor) || Float.isInfinite(factor)) {
            throw new IllegalArgumentException("Calibration factor must be > 0");
        }

        this.calibrationFactor = factor;
        scale.setFactor(factor);
        // Resetting to 1.0 reports the catalog when a spec with a positive DPI was found,
        // otherwise ydpi when positive; failing both, the previous source stays.
        if (factor != 1.0f) {
            dpiSourceType = 1;
        } else if (deviceSpec != null && deviceSpec.getDpi() > 0) {
            dpiSourceType = 2;
        } else if (displayMetrics.ydpi > 0) {
            dpiSourceType = 3;
        }

        SharedPreferences prefs = getContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes asynchronously. The constructor reads this key back, so the factor
        // survives recreation of the view.
        prefs.edit().putFloat(KEY_CALIBRATION_FACTOR, calibrationFactor).apply();

        invalidate();
    }
}
