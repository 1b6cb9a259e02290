/*
 * Exercises the app's runtime-permission flow through DecibelMeterActivity. Each request is
 * answered the way the system would answer it: the test reads the started REQUEST_PERMISSIONS
 * intent and sends back a result intent. The tests cover the start button holding orientation
 * while the microphone is asked for, grants that skip the request, denial toasts, and permanent
 * denial leading to a settings screen. They also cover the ordering and grouping of requested
 * names, ProfileInstallerCallback.handlePermissionRequest on its own, and the manifest check of a
 * debuggable build. PermissionLists.RUNTIME and PermissionSettings.debuggable are static, so they
 * are reset before and after every test.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.DecibelMeterActivity;

import app.profile.ProfileInstallerCallback;
import manifest.PermissionLists;
import permission.AppPermission;
import permission.PermissionHelper;
import permission.PermissionSettings;
import request.PermissionRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testutil.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String AUDIO = "android.permission.RECORD_AUDIO";
    /**
     * A one-slot array, because the lambda can only capture an effectively final variable; each
     * run of action adds one.
     */
    private final int[] runs = new int[1];
    private final Runnable action = () -> runs[0]++;

    @Before
    @After
    public void reset() {
        PermissionLists.RUNTIME.clear();
        PermissionSettings.debuggable = null;
    }

    /** The decibel screen, opened from home; the starts that led to it are drained. */
    private static DecibelMeterActivity decibel() {
        DecibelMeterActivity meter = AppDriver.openItem(AppDriver.home(false), R.id.item_fenbei);
        // Drains every activity started for result on the way here, so answer() later sees only
        // the permission request the test itself triggers.
        while (shadowOf(meter).getNextStartedActivityForResult() != null) {
        }
        return meter;
    }

    private static void idle() {
        // 300 ms lets the flow's posted steps run on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Checks that the system was asked for exactly these names, then answers as the system does. */
    private static void answer(Activity activity, boolean grant, String... names) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        assertArrayEquals(names, request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Results stay 0, PERMISSION_GRANTED, when granting. On denial each becomes -1,
        // PERMISSION_DENIED. The shadow app's permission state is changed to match, so later
        // checks agree with the answer.
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(names);
            Arrays.fill(results, -1);
        }
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The answer is delivered as RESULT_OK with the names and results, then the looper is
        // idled so the flow's callbacks run before the caller asserts.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    private static void resolveAppDetails(Activity activity) {
        // Registers a settings activity whose filter matches the app-details action with the
        // default category and the package scheme, so that intent resolves. Without it the flow
        // falls back to the general settings action, as resultRules shows.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
    }

    @Test
    public void decibelStartAsksForMicrophoneHoldsOrientationAndRecordsOnGrant() {
        DecibelMeterActivity meter = decibel();
        meter.findViewById(R.id.btn_start_stop).performClick();
        idle();
        // 1 is SCREEN_ORIENTATION_PORTRAIT, held while the request is open; -1,
        // SCREEN_ORIENTATION_UNSPECIFIED, is restored after the answer.
        assertEquals(1, meter.getRequestedOrientation());
        answer(meter, true, AUDIO);
        assertTrue(meter.recording);
        assertEquals(-1, meter.getRequestedOrientation());
        // The request fragment is removed once the answer arrives.
        assertNull(meter.getFragmentManager().findFragmentByTag("permission_request"));
    }

    @Test
    public void everythingGrantedRunsAtOnceWithoutRequest() {
        DecibelMeterActivity meter = decibel();
        shadowOf(meter.getApplication()).grantPermissions(FINE, COARSE);
        meter.requestPermissions(R.string.error_location_permission, action,
                PermissionHelper.locationPermission(), PermissionHelper.fallbackLocationPermission());
        // With both location permissions already granted, the action runs synchronously before any
        // idling. Nothing is started and the orientation is never touched.
        assertEquals(1, runs[0]);
        idle();
        assertNull(shadowOf(meter).getNextStartedActivityForResult());
        assertEquals(-1, meter.getRequestedOrientation());
    }

    @Test
    public void denialToastsTheMessageAndPermanentDenialOpensAppSettings() {
        DecibelMeterActivity meter = decibel();
        // A denial that comes with a rationale counts as an ordinary denial: only the toast, with
        // no settings screen and no action.
        shadowOf(meter.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        meter.requestPermissions(R.string.error_location_permission, action, PermissionHelper.cameraPermission());
        idle();
        answer(meter, false, CAMERA);
        assertEquals(meter.getString(R.string.error_location_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(meter).getNextStartedActivityForResult());
        assertEquals(-1, meter.getRequestedOrientation());

        // A denial without a rationale counts as permanent. With the details page resolvable, the
        // app's details settings open for its package URI with request code 1025, and the action
        // never runs.
        shadowOf(meter.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        resolveAppDetails(meter);
        meter.requestPermissions(R.string.error_location_permission, action, PermissionHelper.cameraPermission());
        idle();
        answer(meter, false, CAMERA);
        ShadowActivity.IntentForResult settings = shadowOf(meter).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + meter.getPackageName()), settings.intent.getData());
        assertEquals(1025, settings.requestCode);
        assertEquals(0, runs[0]);
    }

    @Test
    public void duplicatesKeepTheirLastPlaceAndGroupsAskTogether() {
        DecibelMeterActivity meter = decibel();
        // Camera appears first and last, yet the location pair is asked together first and camera
        // after it, so a duplicate keeps its last position. The action waits until every group is
        // granted.
        meter.requestPermissions(R.string.error_location_permission, action, PermissionHelper.cameraPermission(),
                PermissionHelper.locationPermission(), PermissionHelper.fallbackLocationPermission(), PermissionHelper.cameraPermission());
        idle();
        answer(meter, true, FINE, COARSE);
        assertEquals(0, runs[0]);
        answer(meter, true, CAMERA);
        assertEquals(1, runs[0]);

        // A granted member leaves its group; the rest is still asked for.
        shadowOf(meter.getApplication()).denyPermissions(COARSE);
        // Only COARSE is asked since FINE was granted in the first round; granting it runs the
        // action a second time.
        meter.requestPermissions(R.string.error_location_permission, action,
                PermissionHelper.locationPermission(), PermissionHelper.fallbackLocationPermission());
        idle();
        answer(meter, true, COARSE);
        assertEquals(2, runs[0]);
    }

    @Test
    public void resultRules() {
        DecibelMeterActivity meter = decibel();
        PermissionRequest request = new PermissionRequest(meter, action, R.string.error_camera_permission);
        // An empty permission list runs the action at once with no toast.
        ProfileInstallerCallback.handlePermissionRequest(new ArrayList<>(), request);
        assertEquals(1, runs[0]);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Not yet asked in this process: told, not sent to settings.
        ProfileInstallerCallback.handlePermissionRequest(list(PermissionHelper.cameraPermission()), request);
        assertEquals(meter.getString(R.string.error_camera_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(meter).getNextStartedActivityForResult());

        // Asked and refused for good, no settings screen resolves: the general settings.
        PermissionLists.RUNTIME.add(CAMERA);
        // Request code 1025 here matches the one the details page used in the denial test.
        ProfileInstallerCallback.handlePermissionRequest(list(PermissionHelper.cameraPermission()), request);
        ShadowActivity.IntentForResult started = shadowOf(meter).getNextStartedActivityForResult();
        assertEquals("android.settings.SETTINGS", started.intent.getAction());
        assertEquals(1025, started.requestCode);

        // Several permissions with the same settings intents: the app's details page.
        resolveAppDetails(meter);
        // With FINE marked as asked, the two location permissions go to the details page together.
        // The action still has run only once, from the empty list.
        PermissionLists.RUNTIME.add(FINE);
        ProfileInstallerCallback.handlePermissionRequest(
                list(PermissionHelper.locationPermission(), PermissionHelper.fallbackLocationPermission()), request);
        started = shadowOf(meter).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(1, runs[0]);
    }

    @Test
    public void debuggableBuildChecksTheManifest() {
        DecibelMeterActivity meter = decibel();
        // A debuggable build checks each requested name against the manifest; CAMERA passes, so
        // the normal request and grant follow.
        PermissionSettings.debuggable = true;
        meter.requestPermissions(R.string.error_camera_permission, action, PermissionHelper.cameraPermission());
        idle();
        answer(meter, true, CAMERA);
        assertEquals(1, runs[0]);
        try {
            // READ_CONTACTS is not declared, so the request must throw IllegalStateException
            // naming the missing uses-permission line; fail() covers the case where it returns
            // instead.
            meter.requestPermissions(R.string.error_camera_permission, action,
                    new permissioncheck.PermissionChecker("android.permission.READ_CONTACTS", 23, null));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Please register permissions in the AndroidManifest.xml file "
                    + "<uses-permission android:name=\"android.permission.READ_CONTACTS\" />", e.getMessage());
        }
    }

    /**
     * A fresh mutable list per call, so no call shares its list with another.
     */
    private static ArrayList<AppPermission> list(AppPermission... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }
}
