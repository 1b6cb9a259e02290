/*
 * Checks the numeric rules behind the measuring screens: unit conversion and result formatting,
 * ruler calibration limits and persistence, the order in which the ruler picks its pixel density,
 * and the smoothing and clamping of sensor readings. Each screen is built through Robolectric's
 * full activity setup. It is then driven through static helpers, direct field writes, a dialog
 * listener or synthetic sensor events sent straight to the activity's listener. Device identity
 * and display metrics are set just before a view is built, because the view reads them when it is
 * constructed.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.hardware.Sensor;
import android.widget.EditText;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.ruler.RulerView;

import app.ui.CalibrationConfirmListener;
import numeric.Smoothing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The rules the tool screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsRulesTest {

    @Test
    public void conversionFactorsTemperatureAndResultFormat() {
        // convert takes the value first and three indices after it; these rows pin fixed factors,
        // for example an input of 1 yielding 5280 or 1852.
        assertEquals(5280, UnitConverterActivity.convert(1, 0, 7, 5), 1e-9);
        assertEquals(1852, UnitConverterActivity.convert(1, 0, 8, 0), 1e-9);
        assertEquals(16.0, UnitConverterActivity.convert(1, 2, 4, 5), 0.001);
        assertEquals(15.0, UnitConverterActivity.convert(1, 3, 4, 6), 1e-6);
        assertEquals(3785.41, UnitConverterActivity.convert(1, 4, 4, 1), 1e-9);
        assertEquals(1, UnitConverterActivity.convert(1, 4, 1, 3), 1e-12);
        assertEquals(365, UnitConverterActivity.convert(1, 5, 6, 3), 1e-9);
        assertEquals(86400000, UnitConverterActivity.convert(1, 5, 3, 7), 1e-6);
        // These rows need an offset as well as a factor, since an input of 0 comes back as -459.67
        // rather than 0.
        assertEquals(373.15, UnitConverterActivity.convert(212, 1, 1, 2), 1e-9);
        assertEquals(-459.67, UnitConverterActivity.convert(0, 1, 2, 1), 1e-9);
        assertEquals(-40, UnitConverterActivity.convert(-40, 1, 0, 1), 1e-9);
        // A zero tolerance demands the value back exactly for this index combination.
        assertEquals(7, UnitConverterActivity.convert(7, 1, 5, 0), 0);

        // setup() runs the whole lifecycle, so the input and result views are bound before the
        // test writes to them.
        UnitConverterActivity a = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();
        a.inputValue.setText("2.5");
        a.inputUnitIndex = 0;
        a.resultUnitIndex = 0;
        // The indices are set first because updateResult reads them together with the input text.
        UnitConverterActivity.updateResult(a);
        assertEquals("2.5", a.resultValue.getText().toString());
        // No explicit update follows: editing the text alone refreshes the result, and 1e3 is
        // printed as 1000, with no exponent and no trailing .0.
        a.inputValue.setText("1e3");
        assertEquals("1000", a.resultValue.getText().toString());
    }

    /**
     * Feeds a ruler reading and a real length to the calibration dialog's confirm listener and
     * returns the toast it shows.
     */
    private static String apply(RulerActivity ruler, String reading, String real) {
        // Resetting the toast record makes the returned text come from this click only.
        ShadowToast.reset();
        EditText in = new EditText(ruler);
        EditText out = new EditText(ruler);
        in.setText(reading);
        out.setText(real);
        // The positive button is pressed with a null dialog, so the listener must do its work
        // without touching the dialog.
        new CalibrationConfirmListener(ruler, in, out).onClick(null, DialogInterface.BUTTON_POSITIVE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void calibrationLimits() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        String invalid = ruler.getString(R.string.ruler_calibrate_invalid);
        String badFactor = ruler.getString(R.string.ruler_calibrate_factor_invalid);
        String done = ruler.getString(R.string.ruler_calibrate_done);
        // Readings that are empty or below 1, and real lengths above 30, are rejected before any
        // factor is formed.
        assertEquals(invalid, apply(ruler, "", "5"));
        assertEquals(invalid, apply(ruler, "0.9", "1"));
        assertEquals(invalid, apply(ruler, "30", "30.1"));
        // The factor is real divided by reading: 4.9/10 = 0.49 and 20.1/10 = 2.01 fall outside the
        // accepted 0.5 to 2.0 range.
        assertEquals(badFactor, apply(ruler, "10", "4.9"));
        assertEquals(badFactor, apply(ruler, "10", "20.1"));
        // Rejected inputs leave the factor at its default of 1.0.
        assertEquals(1.0f, ruler.rulerView.calibrationFactor, 0f);
        // 20/10 gives 2.0 and 15/30 gives 0.5, so both ends of the range are inclusive.
        assertEquals(done, apply(ruler, "10", "20"));
        assertEquals(2.0f, ruler.rulerView.calibrationFactor, 0f);
        assertEquals(done, apply(ruler, "30", "15"));
        assertEquals(0.5f, ruler.rulerView.calibrationFactor, 0f);
        assertEquals("USER_CALIBRATION", ruler.rulerView.getDpiSource());
        // The stored factor comes back with a new view; 1.0 gives the detected source again.
        assertEquals(0.5f, new RulerView(ruler, null).calibrationFactor, 0f);
        assertEquals(done, apply(ruler, "1", "1"));
        assertEquals("ANDROID_YDPI", ruler.rulerView.getDpiSource());
        // A negative factor in storage is ignored on load and the view starts at 1.0.
        ruler.getSharedPreferences("ruler_calibration", 0).edit().putFloat("calibration_factor", -1f).commit();
        assertEquals(1.0f, new RulerView(ruler, null).calibrationFactor, 0f);
    }

    /**
     * Build values are set before the RulerView constructor runs, because that is when the density
     * source is chosen.
     */
    private static RulerView rulerOn(RulerActivity ruler, String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        return new RulerView(ruler, null);
    }

    @Test
    public void dpiSourceOrderAndCatalogLookup() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        // An exact model match selects the catalog row and its listed 570 PPI.
        RulerView exact = rulerOn(ruler, "samsung", "SM-G950F");
        assertEquals("DEVICE_DATABASE", exact.getDpiSource());
        assertEquals(570f, exact.baseDpi, 0f);
        assertEquals("Galaxy S8", exact.deviceSpec.name);
        // A longer model that contains a known name, from a manufacturer spelled out in full.
        assertEquals(570f, rulerOn(ruler, "Samsung Electronics", "SM-G950FD").baseDpi, 0f);
        // A row without PPI: diagonal pixels per diagonal inch; the brand group admits redmi rows.
        RulerView computed = rulerOn(ruler, "Xiaomi", "Redmi Note 13 Pro");
        // sqrt(2712² + 1220²) ≈ 2973.8 diagonal pixels over 6.67 inches gives about 445.8.
        assertEquals((float) (Math.sqrt(2712.0 * 2712 + 1220.0 * 1220) / 6.67f), computed.baseDpi, 0.01f);
        // A known name followed by a variant suffix is another device; other brands never match.
        float ydpi = ruler.getResources().getDisplayMetrics().ydpi;
        RulerView variant = rulerOn(ruler, "xiaomi", "Redmi Note 13 Pro Plus");
        assertEquals("ANDROID_YDPI", variant.getDpiSource());
        assertEquals(ydpi, variant.baseDpi, 0f);
        assertEquals("ANDROID_YDPI", rulerOn(ruler, "apple", "SM-G950F").getDpiSource());

        // A zero ydpi skips the ydpi source and leaves densityDpi as the last fallback.
        ruler.getResources().getDisplayMetrics().ydpi = 0;
        RulerView fallback = rulerOn(ruler, "apple", "x");
        // The real ydpi is restored straight after construction so later views measure as before.
        ruler.getResources().getDisplayMetrics().ydpi = ydpi;
        assertEquals("DENSITY_DPI_FALLBACK", fallback.getDpiSource());
        assertEquals(ruler.getResources().getDisplayMetrics().densityDpi, fallback.baseDpi, 0f);
        // A source type with no name maps to UNKNOWN.
        fallback.dpiSourceType = 5;
        assertEquals("UNKNOWN", fallback.getDpiSource());
    }

    /**
     * Sends one three-axis reading straight to the listener, bypassing sensor registration.
     */
    private static void tilt(android.hardware.SensorEventListener listener, Sensor sensor, float x, float y, float z) {
        listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void smoothingAndClamping() {
        // 10 + 0.15 × (50 − 10) = 16, a step 15 percent of the way from the old value toward the
        // new one.
        assertEquals(16f, Smoothing.blend(50f, 10f, 0.15f, 10f), 1e-5f);
        assertEquals(1f, LevelActivity.clampToUnit(1.03f), 0f);
        assertEquals(-1f, LevelActivity.clampToUnit(-2f), 0f);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

        // Lying face up and tilted, atan2(5, 8.3) gives about 31 degrees, smoothed to 4.66.
        ClinometerActivity clinometer = Robolectric.buildActivity(ClinometerActivity.class).setup().get();
        tilt(clinometer, accelerometer, 0, 5f, 8.3f);
        // Starting from 0, one reading of about 31.06 degrees moves the smoothed angle by 0.15 ×
        // 31.06 ≈ 4.659.
        assertEquals(4.659f, clinometer.smoothedAngle, 1e-3f);

        // The level's smoothed state stops at 45 degrees.
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            tilt(level, accelerometer, 7.7f, 0, 7.75f);
        }
        // Thirty equal readings push the smoothed angle up to its limit, and the view shows the
        // same clamped value.
        assertEquals(45f, level.smoothedXAngle, 0f);
        assertEquals(45f, level.levelView.xAngle, 0f);
        // The view's setter clamps on its own: -60 is stored as -45.
        level.levelView.setYAngle(-60f);
        assertEquals(-45f, level.levelView.yAngle, 0f);

        // Zero magnitudes never enter the metal detector's smoothed field.
        MetalDetectorActivity detector = Robolectric.buildActivity(MetalDetectorActivity.class).setup().get();
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        tilt(detector, magnetometer, 30, 40, 0);
        tilt(detector, magnetometer, 0, 0, 0);
        // The first reading has magnitude sqrt(30² + 40²) = 50, and 0.15 × 50 = 7.5; the zero
        // reading leaves that unchanged.
        assertEquals(7.5f, detector.currentField, 1e-5f);
        assertFalse(Float.isNaN(detector.currentField));
    }
}
