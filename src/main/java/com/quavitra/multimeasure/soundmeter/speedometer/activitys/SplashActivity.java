/*
 * Decides how long the splash waits. It checks the active network and then posts either two timed
 * runnables or only the timeout. All delayed work goes through one Handler, so onDestroy can drop
 * it in one call. onDestroy also destroys the SplashManager when one has been set. Back and home
 * key presses are swallowed while this screen is up.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitra.ads.core.managers.SplashManager;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import app.ui.SplashRunnable;

/**
 * Splash screen that waits a fixed time before its runnables run. The wait is longer on the path
 * where App.instance.isAdEnabled() is true.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int defaultState = 0;
    public final Handler handler = new Handler();
    /**
     * Kept in a field because both branches of onCreate post this same instance; runnable 0 is
     * created inline.
     */
    public final SplashRunnable timeoutRunnable = new SplashRunnable(this, 1);

    public ViewGroup adContainer;
    public SplashManager splashManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Context context = getApplicationContext();
        boolean networkAvailable = true;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                networkAvailable = activeNetworkInfo.isAvailable();
            }
        } catch (Exception e) {
            // A failure is only logged, so the flag keeps its starting value and the delays below
            // are still posted.
            Log.d("NetworkUtil", "isNetworkConnected: " + e.getMessage());
        }
        // With network and App.instance.isAdEnabled() true, runnable 0 runs at 2.5 s and the timeout at 7.5 s.
        // Otherwise only the timeout runs, at 2 s.
        if (networkAvailable && App.instance.isAdEnabled()) {
            handler.postDelayed(new SplashRunnable(this, 0), 2500);
            handler.postDelayed(timeoutRunnable, 7500);
        } else {
            handler.postDelayed(timeoutRunnable, 2000);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (splashManager != null) {
            splashManager.destroySplash();
        }
        // A null token removes every pending callback, including runnable 0, which has no field to
        // name it. Nothing posted here can run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so the default back handling does not close the
            // splash.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
