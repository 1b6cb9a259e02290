/*
 * Opens each tool from the home screen and drives it as a user would. The inputs are touches and
 * long presses on the custom views, fake sensor events through the shadow SensorManager, dialog
 * buttons and a scripted microphone. The tests check texts, toasts, stored preferences and drawn
 * pixels. A sensor must be added before its screen opens, so each sensor test first opens the
 * screen without one to see the "not supported" toast. Screens that throttle by wall-clock time
 * need Thread.sleep as well as looper idling. The graphics mode is set per test: LEGACY to read
 * recorded text calls, NATIVE to read real pixels.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.github.mikephil.charting.data.Entry;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.ruler.RulerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import testutil.AppDriver;

/** One test per tool screen, each started from the launcher and driven through the screen's views. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The 50 ms idle lets work the screen posted at start run before the test reads its views.
     */
    private static <T extends Activity> T open(int item) {
        T activity = AppDriver.openItem(AppDriver.home(false), item);
        idle(50);
        return activity;
    }

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Registers a new sensor with the shadow manager. Only screens opened afterwards find it.
     */
    private static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors().addSensor(sensor);
        return sensor;
    }

    /**
     * Delivers one three-axis event to every listener registered for that sensor.
     */
    private static void send(Sensor sensor, float x, float y, float z) {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A touch with one pointer per y value, all at x = 40; POINTER_DOWN acts on the last one. */
    private static void touch(View view, int action, float... ys) {
        int n = ys.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, so the newest finger is always the highest id.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 40;
            coords[i].y = ys[i];
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // Sets the pointer index bits to the last pointer. Example: with three y values, index
            // 2 is shifted into ACTION_POINTER_INDEX_SHIFT.
            action |= (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time, with no meta state and a precision of 1 on both
        // axes.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The last text the view draws (legacy canvas). */
    private static String drawnText(View view) {
        // The size is at least 1×1, since createBitmap rejects a zero width or height before
        // layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        // The LEGACY canvas records each drawText, and the last record is the label drawn most
        // recently.
        return shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // idle(0) runs what the click posted, such as the toast the assertions read.
        idle(0);
    }

    /**
     * Fills in both fields but presses nothing, so the caller chooses the button.
     */
    private static AlertDialog calibrate(RulerActivity ruler, String reading, String real) {
        ruler.findViewById(R.id.tv_calibrate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_calibrate_reading)).setText(reading);
        ((EditText) dialog.findViewById(R.id.et_calibrate_true)).setText(real);
        return dialog;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void rulerMeasuresWithTwoFingersSwitchesUnitCalibratesAndResets() {
        RulerActivity ruler = open(R.id.item_zhichi);
        RulerView view = ruler.rulerView;
        // scale.value is taken as pixels per inch: two fingers dpi apart measure exactly one inch.
        float dpi = view.scale.value;
        assertEquals("ANDROID_YDPI", view.getDpiSource());
        assertEquals(ruler.getString(R.string.ruler_hint), drawnText(view));

        // A cancelled gesture of three fingers leaves no point behind.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 100, 100 + dpi);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 100, 100 + dpi, 300);
        touch(view, MotionEvent.ACTION_CANCEL, 100, 100 + dpi, 300);
        assertEquals(ruler.getString(R.string.ruler_hint), drawnText(view));

        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 100, 100 + dpi);
        // Worked example: a gap of one dpi reads 1.000 inch, and after the unit switch it reads
        // 2.540 cm.
        assertEquals("1.000 Inch", drawnText(view));
        ruler.findViewById(R.id.switch_ruler).performClick();
        assertEquals("2.540 CM", drawnText(view));

        // A non-number reading gives the invalid toast. The pair 5 and 15 gives a factor of 15 / 5
        // = 3, which is rejected.
        press(calibrate(ruler, "abc", "8.56"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ruler.getString(R.string.ruler_calibrate_invalid), ShadowToast.getTextOfLatestToast());
        press(calibrate(ruler, "5", "15"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ruler.getString(R.string.ruler_calibrate_factor_invalid), ShadowToast.getTextOfLatestToast());
        // Neither failure changes the factor.
        assertEquals(1.0f, view.calibrationFactor, 0f);

        AlertDialog dialog = calibrate(ruler, "10", "12");
        assertEquals(ruler.getString(R.string.ruler_calibrate_unit_cm),
                ((TextView) dialog.findViewById(R.id.tv_calibrate_unit_1)).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(ruler.getString(R.string.ruler_calibrate_done), ShadowToast.getTextOfLatestToast());
        // Worked example: 12 / 10 = 1.2. The factor is stored under "ruler_calibration", the
        // source turns to USER_CALIBRATION, and the same gap now reads 2.540 × 1.2 = 3.048 cm.
        assertEquals(1.2f, view.calibrationFactor, 1e-5f);
        assertEquals("USER_CALIBRATION", view.getDpiSource());
        assertEquals(1.2f, ruler.getSharedPreferences("ruler_calibration", 0).getFloat("calibration_factor", 0), 1e-5f);
        assertEquals("3.048 CM", drawnText(view));

        // Long press opens the same dialog; its neutral button asks, then resets.
        view.performLongClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_calibrate_message)).getText().toString()
                .contains(ruler.getString(R.string.ruler_calibrate_source_user)));
        // The neutral button opens a confirmation, and its positive button resets the factor to
        // 1.0, removes the stored key and restores the ANDROID_YDPI source.
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1.0f, view.calibrationFactor, 0f);
        assertEquals("ANDROID_YDPI", view.getDpiSource());
        assertFalse(ruler.getSharedPreferences("ruler_calibration", 0).contains("calibration_factor"));
        assertEquals("2.540 CM", drawnText(view));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void protractorIsTwoToOneAndDrawsItsScaleAndMeasuringLine() {
        CycleRulerActivity activity = open(R.id.item_yuanjiaochi);
        View view = activity.cycleRulerView;
        int w = view.getWidth(), h = view.getHeight();
        assertTrue(h > 0);
        // The protractor is a half circle centred on the bottom edge, so the width is twice the
        // height and the centre is (w / 2, h).
        assertEquals(2 * h, w);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        float r = activity.cycleRulerView.radius();
        int cx = w / 2, cy = h;
        // A point at 45° and 0.6 r is white background. The straight-up point has a bright red
        // channel before any touch, and after the touch below it is exactly white.
        assertEquals(Color.WHITE, bitmap.getPixel(cx - (int) (r * 0.6f), cy - (int) (r * 0.6f)));
        assertTrue(Color.red(bitmap.getPixel(cx, cy - (int) (r * 0.6f))) > 200);
        // The 45 degree tick is drawn in black.
        int t = (int) (r * 0.97f * 0.7071f);
        assertTrue(Color.red(bitmap.getPixel(cx - t, cy - t)) < 160 || Color.red(bitmap.getPixel(cx - t + 1, cy - t)) < 160);
        // Each scale label, 0 to 180, stands whole inside the view.
        List<String> labels = new ArrayList<>();
        // The anonymous canvas sees every numeric label. It assumes labels are centred on x,
        // shifts them by half their width and requires the text bounds to lie inside w by h.
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.matches("\\d+")) {
                    Rect b = new Rect();
                    paint.getTextBounds(text, 0, text.length(), b);
                    float left = x - paint.measureText(text) / 2;
                    assertTrue(text, left + b.left >= 0 && left + b.right <= w && y + b.top >= 0 && y + b.bottom <= h);
                    labels.add(text);
                }
                super.drawText(text, x, y, paint);
            }
        });
        // Labels run from 0 to 180 in steps of 10, which makes 19.
        assertEquals(19, labels.size());

        // A touch at (cx + r / 2, cy − r / 2) lies 45° up from the right baseline, so the angle is
        // 45 within 0.5°.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + r / 2, cy - r / 2, 0);
        view.dispatchTouchEvent(down);
        assertEquals(45f, activity.cycleRulerView.angle, 0.5f);
        view.draw(new Canvas(bitmap));
        // A point 0.35 r out along 45° is strongly red with little green, which shows the
        // measuring line was redrawn at the touch.
        int d = (int) (r * 0.35f);
        int p = bitmap.getPixel(cx + d, cy - d);
        assertTrue(Color.red(p) > 200 && Color.green(p) < 100);
        assertEquals(Color.WHITE, bitmap.getPixel(cx, cy - (int) (r * 0.6f)));
    }

    @Test
    public void clinometerSmoothsTheAngleAndToastsWithoutSensor() {
        open(R.id.item_xiejiao);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_support_accelerometer), ShadowToast.getTextOfLatestToast());

        Sensor sensor = addSensor(Sensor.TYPE_ACCELEROMETER);
        ClinometerActivity clinometer = open(R.id.item_xiejiao);
        // Worked smoothing with factor 0.15 toward the upright 90°: first 90 × 0.15 = 13.5, then
        // 13.5 + (90 − 13.5) × 0.15 = 24.975, shown as "25.0".
        send(sensor, 0, 9.8f, 0);
        assertEquals("13.5°", text(clinometer, R.id.tv_angle));
        send(sensor, 0, 9.8f, 0);
        assertEquals("25.0°", text(clinometer, R.id.tv_angle));
        // Shaking (far from 1 g) keeps the angle.
        send(sensor, 0, 20f, 0);
        assertEquals("25.0°", text(clinometer, R.id.tv_angle));
        // Lying flat and face up reads 0: 25 * 0.85.
        send(sensor, 0, 0, 9.8f);
        // Worked example: 24.975 × 0.85 ≈ 21.23, shown as "21.2".
        assertEquals("21.2°", text(clinometer, R.id.tv_angle));

        // The 0° label stands below the centre, with the 0° tick and pointer.
        View dial = clinometer.clinometerView;
        // An array, so the anonymous canvas can write the captured y.
        float[] zeroLabelY = {0};
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals("0°")) {
                    zeroLabelY[0] = y;
                }
            }
        });
        assertTrue(zeroLabelY[0] > dial.getHeight() / 2f);
    }

    @Test
    public void levelMovesTheBubbleAndUpdatesTextsAtMostTwicePerSecond() throws Exception {
        open(R.id.item_shuiping);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_support_accelerometer), ShadowToast.getTextOfLatestToast());
        Sensor sensor = addSensor(Sensor.TYPE_ACCELEROMETER);
        LevelActivity level = open(R.id.item_shuiping);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Lying flat reads 0 on both axes. The 600 ms real sleep passes the text refresh interval,
        // so the next draw updates the texts.
        send(sensor, 0, 0, 9.8f);
        Thread.sleep(600);
        level.levelView.draw(canvas);
        assertEquals("X:   0.0°\nY:   0.0°", text(level, R.id.tv_angle));
        assertEquals(View.VISIBLE, level.goodText.getVisibility());

        send(sensor, 4.9f, 0, 8.487f);
        // xAngle changes on the event itself, but the text keeps 0.0 until a draw after another
        // 600 ms.
        assertEquals(3.0f, level.levelView.xAngle, 0.01f);
        level.levelView.draw(canvas);
        assertEquals("X:   0.0°\nY:   0.0°", text(level, R.id.tv_angle));
        Thread.sleep(600);
        level.levelView.draw(canvas);
        assertEquals("X:   3.0°\nY:   0.0°", text(level, R.id.tv_angle));
        assertEquals(View.INVISIBLE, level.goodText.getVisibility());
        // Upright, Z stands in for Y; on its side, Z stands in for X: a vertical phone is level.
        send(sensor, 0, 9.8f, 0);
        assertEquals(0f, level.levelView.yAngle, 0.01f);
        send(sensor, 9.8f, 0, 0);
        assertEquals(2.43f, level.levelView.xAngle, 0.01f);
    }

    @Test
    public void unitConverterTabsPickerSwapAndEmptyOrBadInput() {
        UnitConverterActivity converter = open(R.id.item_danweihuansuan);
        // The tab strip is the first child of the tab layout.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) converter.findViewById(R.id.tab_layout)).getChildAt(0);
        int[] firstUnits = {R.string.unit_m, R.string.unit_celsius, R.string.unit_kg, R.string.unit_m2, R.string.unit_l, R.string.unit_s};
        assertEquals(6, tabs.getChildCount());
        // Clicking the tabs from last to first checks each category's first unit and ends on the
        // length tab.
        for (int i = 5; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(converter.getString(firstUnits[i]), text(converter, R.id.input_unit_btn));
        }
        EditText input = converter.findViewById(R.id.input_value);
        input.setText("1");
        // 1 m converts to 0.001, which makes km the other unit here.
        assertEquals("0.001", text(converter, R.id.result_value));

        converter.findViewById(R.id.input_unit_btn).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The length list has 9 units, and item 7 is the mile. Worked example: 1 mi = 1.609344 km.
        // After the swap, 1 km = 0.621371 mi.
        assertEquals(9, shadowOf(picker).getItems().length);
        shadowOf(picker).clickOnItem(7);
        assertEquals(converter.getString(R.string.unit_mi), text(converter, R.id.input_unit_btn));
        assertEquals("1.609344", text(converter, R.id.result_value));
        converter.findViewById(R.id.swap_btn).performClick();
        assertEquals(converter.getString(R.string.unit_km), text(converter, R.id.input_unit_btn));
        assertEquals("0.621371", text(converter, R.id.result_value));

        tabs.getChildAt(1).performClick();
        input.setText("100");
        // Tab 1 starts in Celsius, and 100 of it converts to 212.
        assertEquals("212", text(converter, R.id.result_value));
        // Blank input shows result_empty, and a lone "-" shows the invalid-number text.
        input.setText(" ");
        assertEquals(converter.getString(R.string.result_empty), text(converter, R.id.result_value));
        input.setText("-");
        assertEquals(converter.getString(R.string.error_invalid_number), text(converter, R.id.result_value));
    }

    @Test
    public void metalDetectorSmoothsCalibratesVibratesAndCharts() throws Exception {
        open(R.id.item_jinshu);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_support_magnetic), ShadowToast.getTextOfLatestToast());
        Sensor sensor = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MetalDetectorActivity detector = open(R.id.item_jinshu);
        Vibrator vibrator = (Vibrator) detector.getSystemService(Context.VIBRATOR_SERVICE);
        // The field magnitude is √(30² + 40²) = 50. The shown 7.5 is 50 × 0.15, the first
        // smoothing step up from 0.
        send(sensor, 30, 40, 0);
        assertEquals(detector.getString(R.string.magnetic_field_value, 7.5f), text(detector, R.id.tv_magnetic_field));
        assertEquals(detector.getString(R.string.not_calibrated), text(detector, R.id.calibration_status));

        // Calibrating takes the current 7.5 as the baseline.
        detector.findViewById(R.id.btn_calibrate).performClick();
        assertEquals(detector.getString(R.string.calibrated), text(detector, R.id.calibration_status));
        assertEquals(detector.getString(R.string.calibrated_value, 7.5f), text(detector, R.id.tv_calibrated_value));

        View slider = detector.findViewById(R.id.threshold_slider);
        long now = SystemClock.uptimeMillis();
        // A touch at the slider's right end sets the top threshold of 20, and one at the left end
        // sets 0.5.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, 10, 0));
        assertEquals(20f, detector.threshold, 0f);
        assertEquals(detector.getString(R.string.threshold_value, detector.threshold), text(detector, R.id.tv_threshold));

        // The deviation (about 15.6) stays under a high threshold: no vibration.
        Thread.sleep(150);
        // Worked example: 7.5 + (111.5 − 7.5) × 0.15 = 23.1, so the deviation from the 7.5
        // baseline is 15.6, below 20.
        send(sensor, 0, 0, 111.5f);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10, 0));
        assertEquals(0.5f, detector.threshold, 0f);
        Thread.sleep(150);
        send(sensor, 0, 0, 111.5f);
        // With the threshold at 0.5, the same step vibrates for 50 ms.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        // Clears the recorded duration so the next check starts from 0.
        ShadowVibrator.reset();
        // Clicking the checkbox turns vibration off.
        detector.findViewById(R.id.vibrate_checkbox).performClick();
        Thread.sleep(250);
        send(sensor, 0, 0, 111.5f);
        assertFalse(detector.vibrateEnabled);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // After 15 s the chart holds at most 100 points. The last one sits at x 99 with y equal to
        // the current field minus the baseline.
        idle(15000);
        assertEquals(100, detector.chartEntries.size());
        Entry last = (Entry) detector.chartEntries.get(99);
        assertEquals(detector.currentField - detector.calibratedBaseline, last.y, 1e-4f);
        assertEquals(99f, last.x, 0f);
    }

    @Test
    public void decibelMeterAsksForTheMicrophoneThenMeasuresAndStops() throws Exception {
        // Every read returns a constant amplitude of 1000, and the 1 ms sleep keeps the reading
        // loop from spinning. Worked example: 20 × log10(1000) = 60 dB.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                java.util.Arrays.fill(buffer, offset, offset + size, (short) 1000);
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        DecibelMeterActivity meter = open(R.id.item_fenbei);
        meter.findViewById(R.id.btn_start_stop).performClick();
        idle(300);
        // The first start without the microphone permission launches the system permission request
        // as an activity for result.
        ShadowActivity.IntentForResult request = shadowOf(meter).getNextStartedActivityForResult();
        String[] names = {"android.permission.RECORD_AUDIO"};
        assertEquals(names[0], request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(meter.getApplication()).grantPermissions(names);
        // Replays the request's answer: the same names with result 0, which is PERMISSION_GRANTED.
        shadowOf(meter).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
        idle(300);
        assertTrue(meter.recording);
        assertEquals(meter.getString(R.string.measuring), text(meter, R.id.tv_status));
        // The real sleep lets the recording thread read, and the idle then runs the UI updates it
        // posted.
        Thread.sleep(300);
        idle(300);
        // A constant amplitude makes the current, maximum and minimum all 60.
        assertEquals(meter.getString(R.string.decibel_value, 60f), text(meter, R.id.tv_current_decibel));
        assertEquals(meter.getString(R.string.decibel_value, 60f), text(meter, R.id.tv_max_decibel));
        assertEquals(meter.getString(R.string.decibel_value, 60f), text(meter, R.id.tv_min_decibel));
        assertTrue(meter.entries.size() > 1);

        meter.findViewById(R.id.btn_start_stop).performClick();
        assertFalse(meter.recording);
        assertEquals(meter.getString(R.string.stopped), text(meter, R.id.tv_status));
        assertEquals(meter.getString(R.string.start_measuring), text(meter, R.id.btn_start_stop));
    }

    @Test
    public void settingsEntriesOpenTheirTargets() {
        MainActivity home = AppDriver.home(false);
        ((Toolbar) home.findViewById(R.id.topAppBar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Robolectric only records the settings intent, so the test builds the screen from it.
        SettingsActivity settings = org.robolectric.Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle(50);
        // Each row holds the row key, the expected action and the expected data. null data marks
        // the share chooser.
        String[][] rows = {
                {"share_app", Intent.ACTION_CHOOSER, null},
                {"feedback", Intent.ACTION_SENDTO, "mailto:" + settings.getString(R.string.feedback_email)},
                {"privacy_policy", Intent.ACTION_VIEW, settings.getString(R.string.privacy_policy_url)},
                {"developer_website", Intent.ACTION_VIEW, settings.getString(R.string.developer_website_url)},
                {"app_beian", Intent.ACTION_VIEW, settings.getString(R.string.icp_lookup_url)}};
        int[] titles = {R.string.share_app, R.string.feedback, R.string.privacy_policy, R.string.developer_website, R.string.app_beian};
        for (int i = 0; i < rows.length; i++) {
            rowWithText(settings.getWindow().getDecorView(), settings.getString(titles[i])).performClick();
            Intent started = shadowOf(settings).getNextStartedActivity();
            // rows[i][0] is the failure message, so a failing row names itself.
            assertEquals(rows[i][0], rows[i][1], started.getAction());
            if (rows[i][2] != null) {
                assertEquals(rows[i][2], started.getDataString());
            } else {
                // The chooser wraps an ACTION_SEND whose text ends with "=" and the package name.
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("=" + settings.getPackageName()));
            }
        }
        assertTrue(rowWithText(settings.getWindow().getDecorView(), "1.0") != null);

        Toolbar toolbar = settings.findViewById(R.id.topAppBar);
        // The navigation button is the toolbar's ImageButton child, and clicking it finishes the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    /** The clickable row holding a TextView with this text. */
    private static View rowWithText(View root, String text) {
        // Searches depth first and returns the first match's parent, so the clickable row must be
        // the direct parent of its title TextView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
