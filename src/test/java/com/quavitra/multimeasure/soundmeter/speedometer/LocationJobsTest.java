/*
 * Runs the speed, altitude and GPS-distance screens end to end. Each screen opens from the home
 * screen and queues a start of LocationService. The test then builds that service with Robolectric
 * and feeds fixes and satellite status through the shadow LocationManager. Some fixes reach the
 * screens through the service's executor thread, so until() alternates looper time with short real
 * sleeps until the expected view state shows. Several things live on the shared application:
 * granted permissions, the provider state and the queue of started and stopped services. For that
 * reason, each test sets permissions and enables GPS before the screen would ask.
 */
package com.quavitra.multimeasure.soundmeter.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.quavitra.multimeasure.soundmeter.speedometer.activitys.AltitudeMeasureActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.GpsDistanceActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SpeedMeasureActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.gps_service.LocationService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.AppDriver;

/** The speed, altitude and GPS distance screens driven from the home screen, with a location provider that gives fixes. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /**
     * The permission names are literal strings and are always granted as a pair.
     */
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Same looper stepping as in the other tests: runs main-thread tasks due within ms of looper
     * time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (fixes arrive on the service's executor thread). */
    static void until(BooleanSupplier condition) {
        // Runs at most 300 rounds of 10 ms looper time plus 5 ms real sleep, which is about 3 s of
        // looper time and 1.5 s of wall time before giving up.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        // Checks once more after the loop, so a condition that never held fails here instead of in
        // a later, less clear assertion.
        assertTrue(condition.getAsBoolean());
    }

    static ShadowLocationManager gps() {
        ShadowLocationManager lm = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        // Turns on both location as a whole and the "gps" provider. The first test then expects
        // the service to have chosen "gps".
        lm.setLocationEnabled(true);
        lm.setProviderEnabled("gps", true);
        return lm;
    }

    /**
     * speed is in m/s. Altitude is always 123.4, and the time is a fixed base plus seconds, so
     * seconds sets the gap between fixes that the service averages over.
     */
    static Location fix(double lat, double lon, float accuracy, float speed, long seconds) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setSpeed(speed);
        l.setAltitude(123.4);
        l.setTime(1_700_000_000_000L + seconds * 1000);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** Builds the service the screen started, as Android would, and lets it request updates. */
    static LocationService startedService() {
        // Robolectric only records the start intent. This helper pops it, checks its target and
        // builds the service from it.
        Intent started = shadowOf((android.app.Application) app()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // create() and startCommand(0, 1) run onCreate and onStartCommand with start id 1. The
        // 1000 ms idle lets the service's posted setup run before fixes arrive.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        idle(1000);
        return service;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the home screen and its tile, as a user would. The cast to T is unchecked, so
     * the caller's type must match the tile's screen.
     */
    static <T extends Activity> T open(int item) {
        MainActivity home = AppDriver.home(false);
        return AppDriver.openItem(home, item);
    }

    @Test
    public void serviceSendsEachFixWithDistanceAndAverageToTheSpeedScreen() {
        // Granting before opening lets the screen start the service at once. The second test shows
        // the explanation dialog that appears otherwise.
        shadowOf((android.app.Application) app()).grantPermissions(FINE, COARSE);
        ShadowLocationManager lm = gps();
        SpeedMeasureActivity a = open(R.id.item_speedo);
        LocationService service = startedService();
        assertEquals("gps", service.provider);

        lm.simulateLocation(fix(30.0, 120.0, 5f, 0f, 0));
        // The first fix hides the status text. The screen has no distance yet to report.
        until(() -> a.statusText.getVisibility() == View.GONE);
        idle(10000);
        // 0.001 degree of latitude further north, 10 s later: about 111 m at 11.1 m/s.
        lm.simulateLocation(fix(30.001, 120.0, 5f, 10f, 10));
        // Worked example: 10 m/s × 3.6 gives the speed 36 km/h. The 0.001° step north is about 111
        // m, which shows as "0.11" km.
        until(() -> text(a, R.id.speed).equals("36"));
        assertEquals("0.11", text(a, R.id.total_distance));
        // The expected average is the service's own total over the 10 s between fix times, times
        // 3.6 for km/h, in one decimal. The check follows the summed distance instead of a rounded
        // constant.
        assertEquals(String.format("%.1f", service.totalDistance / 10 * 3.6), text(a, R.id.speed_avg));
        assertEquals("36", text(a, R.id.speed_max));
        assertEquals(36, a.maxSpeedValue);

        // A fix of 50 m accuracy adds no distance; a slower fix keeps the max.
        double before = service.totalDistance;
        idle(1000);
        lm.simulateLocation(fix(30.002, 120.0, 50f, 5f, 11));
        // Worked example: 5 m/s × 3.6 = 18 km/h.
        until(() -> text(a, R.id.speed).equals("18"));
        // A delta of 0 means the distance must be exactly unchanged.
        assertEquals(before, service.totalDistance, 0);
        assertEquals("36", text(a, R.id.speed_max));
    }

    @Test
    public void speedScreenHudOrientationMaxSpeedTipAndExit() {
        SpeedMeasureActivity a = open(R.id.item_speedo);
        // Not granted: the explanation dialog; granting, then "set it up now", starts the service.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // No service is queued while the explanation dialog is waiting.
        assertNull(shadowOf((android.app.Application) app()).peekNextStartedService());
        shadowOf((android.app.Application) app()).grantPermissions(FINE, COARSE);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // startedService also asserts that the queued intent targets LocationService.
        startedService();

        // The HUD button flips hudSwitch vertically (scaleY -1), shows the bare number and hides
        // the dial. A second click restores both.
        a.findViewById(R.id.hud).performClick();
        assertEquals(-1f, a.hudSwitch.getScaleY(), 0);
        assertEquals(View.VISIBLE, a.speedOnlyNumText.getVisibility());
        assertEquals(View.GONE, a.speedometer.getVisibility());
        a.findViewById(R.id.hud).performClick();
        assertEquals(1f, a.hudSwitch.getScaleY(), 0);
        assertEquals(View.VISIBLE, a.speedometer.getVisibility());

        a.findViewById(R.id.screen).performClick();
        // The screen button toggles between portrait (1) and landscape (0).
        assertEquals(1, a.getRequestedOrientation());
        a.findViewById(R.id.screen).performClick();
        assertEquals(0, a.getRequestedOrientation());

        a.findViewById(R.id.kedu).performClick();
        // Item index 2 of the scale list stores 120 under "mileage" in the default preferences.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(120, PreferenceManager.getDefaultSharedPreferences(app()).getInt("mileage", 0));

        // No fix for 10 s: the weak-GPS tip; the buttons hid 5 s after the last tap.
        idle(10000);
        assertEquals(a.getString(R.string.tip_gps_weak), text(a, R.id.status));
        // The button bar is INVISIBLE, not GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_layout).getVisibility());

        // Back asks as Exit does; Cancel keeps the screen, OK stops the service and leaves.
        a.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The back press shows the buttons again as well as asking.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_layout).getVisibility());
        // In this dialog BUTTON_POSITIVE keeps the screen and BUTTON_NEGATIVE stops the service
        // and finishes.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(a.isFinishing());
        a.findViewById(R.id.exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        // getNextStoppedService pops the stop intent that was recorded on the application.
        Intent stopped = shadowOf((android.app.Application) app()).getNextStoppedService();
        assertEquals(LocationService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void altitudeScreenShowsFixDateCameraPreviewAndCapture() throws Exception {
        shadowOf((android.app.Application) app()).grantPermissions(FINE, COARSE);
        ShadowLocationManager lm = gps();
        AltitudeMeasureActivity a = open(R.id.item_haiba);
        // Outside a Chinese locale the label is an ISO date, a newline and a single word ending in
        // a period.
        assertTrue(text(a, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d\n\\w+\\."));
        // Clearing the label and then idling 10 s shows that the screen rewrites the date on a
        // timer, starting with today's %tF date.
        a.dateView.setText("");
        idle(10000);
        assertTrue(text(a, R.id.tv_date).startsWith(String.format("%tF", System.currentTimeMillis())));

        // The status view stays visible until a fix arrives.
        assertEquals(View.VISIBLE, a.statusView.getVisibility());
        LocationService service = startedService();
        // Three satellites are reported and only the first two are flagged as used in the fix,
        // which gives the "2/3" of used over seen.
        lm.simulateGnssStatus(new GnssStatus.Builder().addSatellite(1, 1, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f)
                .addSatellite(1, 2, 20f, 45f, 90f, true, true, true, false, 0f, false, 0f)
                .addSatellite(1, 3, 0f, 45f, 90f, true, true, false, false, 0f, false, 0f).build());
        idle(10);
        lm.simulateLocation(fix(30.5, 120.25, 5f, 2.5f, 0));
        until(() -> a.statusView.getVisibility() == View.GONE);
        assertEquals("123.4 m", text(a, R.id.altitude));
        // Worked example: 2.5 m/s × 3.6 = 9.0 km/h. Coordinates show six decimals and the accuracy
        // shows "±" with one decimal.
        assertEquals("9.0 km/h", text(a, R.id.speed));
        assertEquals("30.500000", text(a, R.id.tv_latitude));
        assertEquals("120.250000", text(a, R.id.tv_longitude));
        assertEquals("±5.0 m", text(a, R.id.tv_accuracy));
        assertEquals("2/3", text(a, R.id.satellite_count));

        // AR without the camera permission: the explanation, then the permission flow, then the preview.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // Registers one back-facing camera, id "0", with a 90° sensor, for the screen to find.
        shadowOf((CameraManager) a.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        a.findViewById(R.id.ar).performClick();
        // Without the camera permission the preview stays hidden and the explanation dialog shows.
        // Granting and then confirming shows the preview and the capture area.
        assertEquals(View.GONE, a.textureView.getVisibility());
        shadowOf((android.app.Application) app()).grantPermissions("android.permission.CAMERA");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(View.VISIBLE, a.textureView.getVisibility());
        assertEquals(View.VISIBLE, a.pictureView.getVisibility());
        // No real surface ever becomes available here, so the test calls the listener itself to
        // make the screen open the camera.
        a.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        idle(100);
        assertNotNull(a.cameraDevice);
        assertEquals("0", a.cameraId);
        // In landscape (ROTATION_90) the back camera's 90 degree sensor gives captures turned 180 degrees.
        shadowOf(a.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // Puts a SurfaceTexture into the TextureView's private field so the preview setup finds
        // one.
        ReflectionHelpers.setField(a.textureView, "mSurface", new SurfaceTexture(0));
        try {
            a.cameraStateCallback.onOpened(a.cameraDevice);
        } catch (NullPointerException e) {
            // Robolectric's capture session posts to the Handler given; the app gives null (its own looper).
        }
        // The check runs after the caught exception, so imageRotation must be set before the
        // capture session is created.
        assertEquals(180, a.imageRotation);
        // A second AR click closes the camera and hides the preview.
        a.findViewById(R.id.ar).performClick();
        assertEquals(View.GONE, a.textureView.getVisibility());
        assertNull(a.cameraDevice);

        // Capture: the panel hides while the capture area is saved as a JPEG in Pictures, then comes back.
        a.findViewById(R.id.capture_image).performClick();
        assertEquals(View.GONE, a.btnPanel.getVisibility());
        // The panel comes back only after the save finishes, which needs both looper and real
        // time, so the test uses until().
        until(() -> a.btnPanel.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.capture_saved), ShadowToast.getTextOfLatestToast());
        // The first insert goes to the shared external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(a.getContentResolver()).getInsertStatements().get(0).getUri());

        // Pausing the altitude screen stops the service.
        a.onPause();
        assertEquals(LocationService.class.getName(),
                shadowOf((android.app.Application) app()).getNextStoppedService().getComponent().getClassName());
        // Started again, then destroyed: none of its satellite status callbacks is left behind.
        service.onStartCommand(null, 0, 2);
        service.onDestroy();
        lm.simulateGnssStatus(new GnssStatus.Builder().build());
        idle(10);
        // The empty status report after onDestroy is ignored, so the count stays at the earlier 3.
        assertEquals(3, service.satelliteCount);
    }

    @Test
    public void gpsDistanceValidatesComputesStoresAndLocates() {
        GpsDistanceActivity a = open(R.id.item_gpsceju);
        // The inputs run start latitude, start longitude, end latitude, end longitude, in the same
        // order as the columns of cases.
        TextView[] inputs = {a.startLatInput, a.startLonInput, a.endLatInput, a.endLonInput};
        // Each row breaks one rule: a blank field, a non-number, a latitude of 91 (beyond ±90) and
        // a longitude of -181 (beyond ±180). toasts[i] is the message for row i, and no result is
        // written for any of them.
        String[][] cases = {{"0", "0", "", "1"}, {"0", "x", "0", "1"}, {"0", "0", "91", "1"}, {"0", "0", "0", "-181"}};
        int[] toasts = {R.string.error_incomplete_coordinates, R.string.error_invalid_number,
                R.string.error_invalid_latitude, R.string.error_invalid_longitude};
        for (int i = 0; i < cases.length; i++) {
            for (int j = 0; j < 4; j++) {
                inputs[j].setText(cases[i][j]);
            }
            a.calculateButton.performClick();
            assertEquals(a.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertEquals("", text(a, R.id.result_meters));
        }
        // With the end longitude set to 1, the points are (0, 0) and (0, 1), one degree along the
        // equator. Worked example: 6371000 m × π / 180 = 111194.93 m.
        inputs[3].setText("1");
        a.calculateButton.performClick();
        assertEquals("111194.93", text(a, R.id.result_meters));
        assertEquals("111.19", text(a, R.id.result_kilometers));
        // The inputs persist in "gps_distance_cache", and a newly opened screen reads them back.
        assertEquals("1", a.getSharedPreferences("gps_distance_cache", 0).getString("end_lon", null));
        a.finish();
        GpsDistanceActivity again = open(R.id.item_gpsceju);
        assertEquals("1", again.endLonInput.getText().toString());

        // Get location: the explanation first; once granted, locating; no fix in 30 s ends the wait with
        // the retry dialog; retrying, a live fix fills the end fields.
        ShadowLocationManager lm = gps();
        again.findViewById(R.id.btn_get_end_location).performClick();
        // The locating dialog does not exist yet while the explanation is showing.
        assertNull(again.dialog);
        shadowOf((android.app.Application) app()).grantPermissions(FINE, COARSE);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(again.dialog.isShowing());
        // After 30 s without a fix the screen drops the locating dialog and shows the retry dialog
        // with gps_locate_failed.
        idle(30000);
        assertNull(again.dialog);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(again.getString(R.string.gps_locate_failed), shadowOf(failed).getMessage().toString());
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(again.dialog.isShowing());
        lm.simulateLocation(fix(31.25, 121.5, 8f, 0f, 0));
        idle(100);
        assertNull(again.dialog);
        assertEquals(31.25, Double.parseDouble(again.endLatInput.getText().toString()), 1e-9);
        assertEquals(121.5, Double.parseDouble(again.endLonInput.getText().toString()), 1e-9);
        assertEquals(again.endLatInput.getText().toString(),
                again.getSharedPreferences("gps_distance_cache", 0).getString("end_lat", null));
        // The fix fills only the end fields, and the start latitude keeps its earlier "0".
        assertEquals("0", again.startLatInput.getText().toString());
    }
}
