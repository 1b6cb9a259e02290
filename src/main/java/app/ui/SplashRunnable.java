/*
 * Runs one of two splash-screen steps chosen by the action code. One shows the splash ad in the
 * activity's container. The other moves on to the main screen and closes the splash.
 */
package app.ui;

import android.content.Intent;

import com.quavitra.ads.core.GAD;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SplashActivity;
import callback.ActivityCallback;

public final class SplashRunnable implements Runnable {

    public final int action;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0 shows the splash ad, any other action opens the main screen
        switch (this.action) {
            case 0:
                App app = App.instance;
                // The app is initialized here only if that has not happened yet.
                if (!app.initialized) {
                    app.initialize();
                }
                // The container is kept on the activity, and the new splash manager is stored
                // there too before showSplash runs with an ActivityCallback of code 16.
                activity.adContainer = activity.findViewById(R.id.SplashContainer);
                (activity.splashManager = GAD.createSplashManager()).showSplash(activity, activity.adContainer, "YOUR_SPLASH_UNIT_ID", new ActivityCallback(16, activity));
                return;
            default:
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
        }
    }
}
