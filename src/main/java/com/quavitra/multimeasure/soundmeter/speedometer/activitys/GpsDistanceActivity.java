/*
 * Lets the user enter or fetch start and end coordinates, and holds views for a result in metres
 * and kilometres. The four coordinate fields are restored from a private preferences file in
 * onCreate and written back on every pause. The locate buttons go through startLocationFlow, which
 * records the source and then either starts locating or asks for location permission first.
 * startLocating reports through the ActivityCallback held by a LocationFetcher, either at once
 * from a recent cached fix or later from live updates bounded by two timeouts. formatDistance
 * turns a metre value into a short display string.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import callback.ActivityCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import dialog.PermissionDialogListener;

import java.util.List;

import location.LocationFetcher;
import location.LocationTimeout;
import location.LocationUpdateListener;

import permission.PermissionHelper;

import permissioncheck.PermissionChecker;

import app.ui.BaseActivity;
import app.ui.GpsDistanceClickListener;

public class GpsDistanceActivity extends BaseActivity {
    public TextInputEditText startLatInput, startLonInput, endLatInput, endLonInput;
    public MaterialButton calculateButton;
    public TextView metersResult, kilometersResult;
    public SharedPreferences cachePrefs;
    public LocationFetcher locator;
    /**
     * Source code of the latest location request, stored before the permission check so it is set
     * whichever path the flow then takes.
     */
    public int pendingSource = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_distance);
        // The preferences must exist before loadCachedCoordinates runs below, and the input views
        // must be found before it too.
        cachePrefs = getSharedPreferences("gps_distance_cache", MODE_PRIVATE);
        MaterialToolbar appBar = findViewById(R.id.topAppBar);
        appBar.setNavigationOnClickListener(new GpsDistanceClickListener(this, 0));
        startLatInput=findViewById(R.id.edit_start_lat);
        startLonInput=findViewById(R.id.edit_start_lon);
        endLatInput=findViewById(R.id.edit_end_lat);
        endLonInput=findViewById(R.id.edit_end_lon);
        calculateButton=findViewById(R.id.btn_calculate);
        metersResult=findViewById(R.id.result_meters);
        kilometersResult=findViewById(R.id.result_kilometers);
        findViewById(R.id.btn_get_start_location).setOnClickListener(new GpsDistanceClickListener(this, 1));
        findViewById(R.id.btn_get_end_location).setOnClickListener(new GpsDistanceClickListener(this, 2));
        calculateButton.setOnClickListener(new GpsDistanceClickListener(this, 3));
        // Keys that were never saved read as empty strings, so on a first launch the fields start
        // blank.
        loadCachedCoordinates();
        if(App.instance.isAdEnabled()) {
            ViewGroup adContainerTop= findViewById(R.id.adContent);
            loadBanner(adContainerTop);
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Saving on every pause means edits survive the activity being stopped or recreated, even
        // without a calculation.
        saveInputs();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (locator != null) {
            // Stops a fetcher that may still have location listeners or timeouts pending when the
            // activity goes away.
            locator.stop();
        }
    }
    public static void startLocationFlow(GpsDistanceActivity activity, int source) {
        activity.pendingSource = source;
        if (PermissionHelper.locationPermission().isGranted(activity))
            activity.startLocating();
        else
            activity.showAlertDialog(R.string.common_alert, R.string.tip_location_permission_request, R.string.common_ok, R.string.common_cancel, new PermissionDialogListener(activity, source), null);
    }
    public final void startLocating() {
        // Only one fetcher is active at a time: a repeated tap stops the previous one before a new
        // one replaces it in locator.
        if (locator != null) locator.stop();
        showLoadingDialog(getString(R.string.gps_locating));
        ActivityCallback callback = new ActivityCallback(13, this);
        LocationFetcher fetcher = new LocationFetcher(this, callback);
        locator = fetcher;
        Handler handler = fetcher.handler;
        PermissionChecker checker = PermissionHelper.locationPermission();
        Context context = fetcher.context;
        boolean granted = checker.isGranted(context);
        ActivityCallback resultCallback = fetcher.callback;
        // Fails with code 1 only when neither the main nor the fallback location permission is
        // granted; either one is enough to go on.
        if (!granted && !PermissionHelper.fallbackLocationPermission().isGranted(context)) {
            resultCallback.onLocationFailed(1);
            return;
        }
        LocationManager manager = fetcher.locationManager;
        // Only enabled providers are listed; a null or empty list skips to the code 2 failure at
        // the end of the method.
        List<String> providers = manager.getProviders(true);
        if (providers != null && !providers.isEmpty()) {
            Location bestLocation = null;
            // use a cached fix younger than five minutes, preferring the most accurate one
            for (String provider : providers) {
                Location lastKnownLocation = manager.getLastKnownLocation(provider);
                // A fix replaces the current best only when its accuracy radius is strictly
                // smaller; for example, GPS at 12 m beats network at 40 m, and a tie keeps the
                // earlier fix.
                if (lastKnownLocation == null || System.currentTimeMillis() - lastKnownLocation.getTime() >= 300000L
                        || bestLocation != null && !(lastKnownLocation.getAccuracy() < bestLocation.getAccuracy())) {
                    continue;
                }
                bestLocation = lastKnownLocation;
            }
            if (bestLocation != null) {
                // A fresh cached fix ends the request at once, with no timeouts posted and no
                // listener registered.
                resultCallback.onLocationFound(bestLocation, true);
                return;
            }
            try {
                LocationTimeout firstTimeout = new LocationTimeout(fetcher, 0);
                LocationTimeout finalTimeout = new LocationTimeout(fetcher, 1);
                // Two timeouts run at 15 s and 30 s; the LocationTimeout objects get codes 0 and 1
                // and are posted on the fetcher's handler.
                handler.postDelayed(firstTimeout, 15000L);
                handler.postDelayed(finalTimeout, 30000L);
                LocationUpdateListener updateListener = new LocationUpdateListener(fetcher);
                fetcher.listener = updateListener;
                if (manager.isProviderEnabled("gps")) {
                    // Interval 0 and distance 0 ask for every update, and the main looper delivers
                    // them on the UI thread; GPS and network share one listener, so either may
                    // answer first.
                    fetcher.locationManager.requestLocationUpdates("gps", 0L, 0.0F, updateListener, Looper.getMainLooper());
                }
                if (manager.isProviderEnabled("network")) {
                    fetcher.locationManager.requestLocationUpdates("network", 0L, 0.0F, updateListener, Looper.getMainLooper());
                }
                return;
            } catch (Exception e) {
                // Any failure while setting up updates stops the fetcher, which drops what was
                // already registered, and reports code 3.
                fetcher.stop();
                resultCallback.onLocationFailed(3);
                return;
            }
        }
        resultCallback.onLocationFailed(2);
    }
    private void loadCachedCoordinates() {
        // All four values are stored as raw text, so whatever the user typed, even if it is not
        // numeric, comes back unchanged.
        String start_lat=cachePrefs.getString("start_lat",""),
                start_lon=cachePrefs.getString("start_lon","") ,
                end_lat=cachePrefs.getString("end_lat","") ,
                end_lon=cachePrefs.getString("end_lon","") ;
        startLatInput.setText(start_lat);startLonInput.setText(start_lon);endLatInput.setText(end_lat);endLonInput.setText(end_lon);
    }
    public final void saveInputs() {
        // apply() writes in the background, so onPause is not blocked on disk.
        cachePrefs.edit().putString("start_lat",startLatInput.getText().toString())
                .putString("start_lon",startLonInput.getText().toString())
                .putString("end_lat",endLatInput.getText().toString())
                .putString("end_lon",endLonInput.getText().toString())
                .apply();
    }
    /**
     * The number of decimals depends on size, and trailing zeros are then removed; the separator
     * may be '.' or ',' because String.format follows the default locale.
     */
    public static String formatDistance(double meters) {
        // Tiny and negative values keep six decimals with zeros left in place, for example 0.005
        // gives "0.005000".
        if (meters < 0.01) return String.format("%.6f", meters);
        if (meters < 1.0) {
            String formatted = String.format("%.4f", meters);
            // For 0.5, "%.4f" gives "0.5000", stripping zeros leaves "0.5", and no separator is
            // left dangling.
            return formatted.replaceAll("0+$", "").replaceAll("[.,]$", "");
        }
        if (meters < 100.0) {
            String formatted = String.format("%.2f", meters);
            // For 50.0, "50.00" becomes "50." and then "50"; for 12.34 nothing is stripped.
            return formatted.replaceAll("0+$", "").replaceAll("[.,]$", "");
        }
        // From 100 m up, whole values print with no separator, for example 250.0 gives "250",
        // while 250.5 goes through "%.2f" to "250.5".
        if (meters == (long) meters)
            return String.format("%d", (long) meters);
        else {
            String formatted = String.format("%.2f", meters);
            return formatted.replaceAll("0+$", "").replaceAll("[.,]$", "");
        }
    }
}
