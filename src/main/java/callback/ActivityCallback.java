/*
 * Routes callbacks from menus, ads and location lookup to the screen held in target, choosing by
 * mode. Each method casts target to the screen its mode expects, so a mismatched mode and target
 * fails with ClassCastException. The splash callbacks share one exit path, which cancels the
 * splash timeout before running it directly.
 */
package callback;

import android.content.Intent;
import android.location.Location;
import android.view.MenuItem;
import android.widget.Toolbar;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.GpsDistanceActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SettingsActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SplashActivity;

import java.util.Locale;

import app.ui.GpsSettingsClickListener;

/**
 * One callback class for several screens, picked by mode: 12 shows Main's interstitial once
 * loaded, 13 fills GPS distance inputs from a location result, 14 is LevelView's angle listener
 * (LevelView writes the texts through target), 15 opens Settings from Main's toolbar menu and 16
 * moves the splash on when its ad closes or fails.
 */
public final class ActivityCallback extends ClickHandler
        implements Toolbar.OnMenuItemClickListener, InterstitialListener, SplashListener {

    public ActivityCallback(int mode, Object target) {
        super(mode, target);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Any other menu item is left to other handlers by returning false; this path does not
        // check mode.
        if (item.getItemId() != R.id.action_settings) {
            return false;
        }
        MainActivity activity = (MainActivity) target;
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        return true;
    }

    @Override
    public final void onLoad() {
        if (mode == 12) {
            MainActivity activity = (MainActivity) target;
            // The interstitial is shown only if the activity is still alive and the manager
            // reports a ready ad; otherwise the load result is dropped.
            if (!activity.isFinishing() && activity.interstitialManager != null && activity.interstitialManager.isReady()) {
                activity.interstitialManager.showInterstitial(activity);
            }
        }
    }

    @Override
    public final void onShow() {
        if (mode == 16) {
            // A showing ad must not be cut off by the splash timeout.
            SplashActivity splash = (SplashActivity) target;
            splash.handler.removeCallbacks(splash.timeoutRunnable);
        }
    }

    @Override
    public final void onClose() {
        // Closing and failing lead to the same exit, so the splash moves on either way.
        leaveSplash();
    }

    @Override
    public final void onFailure(int code, String msg) {
        leaveSplash();
    }

    @Override
    public final void onClick() {
    }

    /**
     * Removes the pending timeout first so it cannot fire again later, then runs it at once unless
     * the splash is already finishing. Modes other than 16 do nothing.
     */
    private void leaveSplash() {
        if (mode == 16) {
            SplashActivity splash = (SplashActivity) target;
            splash.handler.removeCallbacks(splash.timeoutRunnable);
            if (!splash.isFinishing()) {
                splash.timeoutRunnable.run();
            }
        }
    }

    /**
     * Dismisses the progress dialog, then writes the fix with six decimals into the fields chosen
     * by pendingSource: 1 fills the start pair and 2 the end pair. Any other value fills neither,
     * yet the inputs are still saved. For example, a latitude of 39.9042 becomes 39.904200.
     */
    public final void onLocationFound(Location location, boolean fromCache) {
        GpsDistanceActivity activity = (GpsDistanceActivity) target;
        activity.dismissDialog();
        // Locale.US keeps a dot, which the distance calculation parses back.
        String lat = String.format(Locale.US, "%.6f", location.getLatitude());
        String lon = String.format(Locale.US, "%.6f", location.getLongitude());
        if (activity.pendingSource == 1) {
            activity.startLatInput.setText(lat);
            activity.startLonInput.setText(lon);
        } else if (activity.pendingSource == 2) {
            activity.endLatInput.setText(lat);
            activity.endLonInput.setText(lon);
        }
        activity.saveInputs();
    }

    /**
     * Code 1 gives a toast. Code 2 gives a dialog whose first button is go_to_settings, and any
     * other code a dialog offering retry. These two dialogs get a GpsSettingsClickListener with
     * mode 1 and 0 respectively.
     */
    public final void onLocationFailed(int code) {
        GpsDistanceActivity activity = (GpsDistanceActivity) target;
        activity.dismissDialog();
        if (code == 1) {
            activity.showToast(R.string.error_location_permission);
        } else if (code == 2) {
            activity.showAlertDialog(R.string.common_alert, R.string.gps_disabled, R.string.go_to_settings,
                    R.string.common_cancel, new GpsSettingsClickListener(activity, 1), null);
        } else {
            activity.showAlertDialog(R.string.common_alert, R.string.gps_locate_failed, R.string.retry,
                    R.string.common_cancel, new GpsSettingsClickListener(activity, 0), null);
        }
    }
}
