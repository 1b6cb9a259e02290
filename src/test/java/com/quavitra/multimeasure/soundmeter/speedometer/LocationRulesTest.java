/*
 * Checks the numeric rules below the location screens without any provider. LocationService
 * receives fixes through direct onLocationChanged calls, and its local broadcasts are collected.
 * The screens' receivers receive broadcasts built by hand. GpsDistanceActivity's great-circle
 * result and formatDistance are checked directly. LunarCalendar's month and day names are checked
 * across leap months, and the altitude screen's three-line date label is checked under a Chinese
 * locale. The action string must match the service's exactly, or the collecting receiver gets
 * nothing.
 */
package com.quavitra.multimeasure.soundmeter.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.GpsDistanceActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.gps_service.LocationService;

import location.LocationData;
import util.LunarCalendar;
import util.LunarNames;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The distance, average-speed and formatting rules the location screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest {
    /**
     * Must be the same action the service broadcasts and the screens listen for.
     */
    static final String ACTION = "com.quavitra.multimeasure.soundmeter.speedometer.gps_service.ACTION_LOCATION_UPDATED";

    /**
     * Every point lies on the 120° meridian, so only latitude moves. 0.01° of latitude is about
     * 1112 m.
     */
    static Location at(double lat, long time, float accuracy) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(120);
        l.setTime(time);
        l.setAccuracy(accuracy);
        return l;
    }

    @Test
    public void serviceCountsOnlyAccurateMovesAndAveragesOverWholeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<Intent> sent = new ArrayList<>();
        // LocalBroadcastManager delivers on the main looper, so the intents arrive only at
        // idleMainLooper below.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter(ACTION));
        // Only create() runs here; all fixes come from the direct calls below.
        LocationService s = Robolectric.buildService(LocationService.class).create().get();
        long t0 = 1_700_000_000_000L;
        s.onLocationChanged(at(30.0, t0, 5));
        s.onLocationChanged(at(30.01, t0 + 900, 5));      // moved, but under a whole second: average 0
        double moved = s.totalDistance;
        // Worked example: 0.01° × π / 180 × 6371000 m ≈ 1112 m, which lies inside the 1100–1120
        // window.
        assertTrue(moved > 1100 && moved < 1120);
        s.onLocationChanged(at(30.02, t0 + 2000, 25));    // accuracy 25 m: not counted
        s.onLocationChanged(at(30.020005, t0 + 3000, 5)); // under 1 m: not counted
        s.onLocationChanged(at(30.01, t0 + 125_900, 5));  // back ~1110 m, 125.9 s after the start
        ShadowLooper.idleMainLooper();

        // Every fix is broadcast, whether or not it was counted.
        assertEquals(5, sent.size());
        double[] averages = new double[5];
        for (int i = 0; i < 5; i++) {
            averages[i] = sent.get(i).getDoubleExtra("averageSpeed", -1);
        }
        // The elapsed time is floored to whole seconds. The first two fixes (0 s and 0.9 s) give
        // 0. The third and fourth give moved / 2 and moved / 3, because rejected fixes still
        // advance time. At 125.9 s the divisor is 125.
        assertEquals(0, averages[0], 0);
        assertEquals(0, averages[1], 0);
        assertEquals(moved / 2, averages[2], 1e-9);
        assertEquals(moved / 3, averages[3], 1e-9);
        double total = sent.get(4).getDoubleExtra("totalDistance", 0);
        // The return move counts, so the total is more than moved + 1000.
        assertTrue(total > moved + 1000);
        assertEquals(total / 125, averages[4], 1e-9);

        // A fix without speed, bearing or altitude carries the "absent" markers.
        LocationData d = (LocationData) sent.get(0).getSerializableExtra("location");
        // These fixes never set speed or altitude, so the intent carries the absent markers, while
        // accuracy passes through.
        assertEquals(-2.1474836E9F, d.getSpeed(), 0);
        assertEquals(-2.147483647E9, d.getAltitude(), 0);
        assertEquals(5f, d.getAccuracy(), 0);
    }

    @Test
    public void distanceIsHaversineWithInclusiveBoundsAndTrimmedFormatting() {
        GpsDistanceActivity a = Robolectric.buildActivity(GpsDistanceActivity.class).setup().get();
        a.startLatInput.setText("90");
        a.startLonInput.setText("180");
        a.endLatInput.setText("-90");
        a.endLonInput.setText("-180");
        a.calculateButton.performClick();
        // Pole to pole: half a great circle of radius 6371000 m.
        assertEquals("20015086.8", a.metersResult.getText().toString());
        assertEquals("20015.09", a.kilometersResult.getText().toString());

        // A small value such as 0.005 keeps six decimals. The others round to two decimals with
        // trailing zeros and a bare point dropped.
        assertEquals("0.005000", GpsDistanceActivity.formatDistance(0.005));
        assertEquals("0.5", GpsDistanceActivity.formatDistance(0.5));
        assertEquals("12.3", GpsDistanceActivity.formatDistance(12.30));
        assertEquals("250", GpsDistanceActivity.formatDistance(250.0));
        assertEquals("250.46", GpsDistanceActivity.formatDistance(250.456));
    }

    /**
     * Builds the intent the screens expect from the service, with accuracy absent and 0 of 9
     * satellites used.
     */
    static Intent broadcast(float speed, double altitude, double distance, double average) {
        LocationData d = new LocationData();
        d.setSpeed(speed);
        d.setAltitude(altitude);
        d.setAccuracy(-2.1474836E9F);
        d.setLatitude(-33.8688);
        d.setLongitude(151.2093);
        d.setSatelliteCount(9);
        d.setUsedSatelliteCount(0);
        return new Intent(ACTION).putExtra("location", d).putExtra("totalDistance", distance).putExtra("averageSpeed", average);
    }

    @Test
    public void screensFormatFixesAndShowAbsentValuesAsDashes() {
        AltitudeMeasureActivity alt = Robolectric.buildActivity(AltitudeMeasureActivity.class).setup().get();
        // Absent speed, altitude and accuracy all show "--", while the coordinates show six
        // decimals.
        alt.locationReceiver.onReceive(alt, broadcast(-2.1474836E9F, -2.147483647E9, 0, 0));
        assertEquals("--", alt.altitudeView.getText().toString());
        assertEquals("--", alt.speedView.getText().toString());
        assertEquals("--", alt.accuracyView.getText().toString());
        assertEquals("-33.868800", alt.latitudeView.getText().toString());
        assertEquals("0/9", alt.satelliteCountView.getText().toString());

        SpeedMeasureActivity speed = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
        speed.locationReceiver.onReceive(speed, broadcast(2.64f, 0, 12340, 4.0));
        // Worked example: 2.64 m/s × 3.6 = 9.504 rounds to "10". 12340 m shows "12.34" km, and 4.0
        // m/s shows "14.4" km/h.
        assertEquals("10", speed.speedText.getText().toString());
        assertEquals("10", speed.speedOnlyNumText.getText().toString());
        assertEquals("12.34", speed.totalDistanceText.getText().toString());
        assertEquals("14.4", speed.speedAvgText.getText().toString());
        // An absent speed shows 0, but the maximum keeps the earlier 10.
        speed.locationReceiver.onReceive(speed, broadcast(-2.1474836E9F, 0, 12345, 4.0));
        assertEquals("0", speed.speedText.getText().toString());
        assertEquals("10", speed.speedMaxText.getText().toString());
    }

    static LunarCalendar lunar(int year, int month, int day) {
        // Sets noon on the given day in Asia/Shanghai, so the date read for the lunar conversion
        // sits mid-day in China time.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return new LunarCalendar(c.getTime());
    }

    static String name(LunarCalendar l) {
        // The month name gets "月", and the day comes from LunarNames.DAY_NAMES indexed directly by
        // day.
        return l.getMonthName() + "月" + LunarNames.DAY_NAMES[l.day];
    }

    @Test
    public void lunarDatesIncludingLeapMonthsAndTheChinaDateLine() {
        // The cases include a new year, the eve just before it, a leap second month, the last day
        // of the month before it, and a mid-autumn day.
        assertEquals("正月初一", name(lunar(2024, 2, 10)));
        assertEquals("腊月三十", name(lunar(2024, 2, 9)));
        assertEquals("闰二月初一", name(lunar(2023, 3, 22)));
        assertEquals("二月三十", name(lunar(2023, 3, 21)));
        assertEquals("八月十五", name(lunar(2025, 10, 6)));

        // The default locale is saved and restored in finally, so later tests are not affected.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            AltitudeMeasureActivity a = Robolectric.buildActivity(AltitudeMeasureActivity.class).setup().get();
            String[] lines = ((TextView) a.findViewById(R.id.tv_date)).getText().toString().split("\n");
            // In this locale the label has three lines: the date with 年月日, the lunar date after
            // "农历", and the weekday starting with "星期".
            assertTrue(lines[0].matches("\\d{4}年\\d\\d月\\d\\d日"));
            assertEquals("农历" + name(new LunarCalendar(new java.util.Date())), lines[1]);
            assertTrue(lines[2].startsWith("星期"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
