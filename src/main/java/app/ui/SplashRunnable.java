package app.ui;

import android.content.Intent;
import android.view.ViewGroup;

import com.quavitra.ads.core.GAD;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SplashActivity;
import callback.ActivityCallback;

/**
 * Posted task for the splash screen. Action 0 starts the splash ad, and any other action opens the
 * main screen.
 */
public final class SplashRunnable implements Runnable {

    public final int action;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        SplashActivity splashActivity = this.activity;
        // 0 shows the splash ad, any other action opens the main screen
        switch (i) {
            case 0:
                int value = SplashActivity.defaultState;
                App app = App.instance;
                // The app is initialized here if it is not already, before the ad manager is
                // created.
                if (!app.initialized) {
                    app.initialize();
                }
                // The container is stored on the activity before showSplash receives it. The
                // splash manager is also kept on the activity.
                splashActivity.adContainer = (ViewGroup) splashActivity.findViewById(R.id.SplashContainer);
                (splashActivity.splashManager = GAD.createSplashManager()).showSplash(splashActivity, splashActivity.adContainer, "YOUR_SPLASH_UNIT_ID", new ActivityCallback(16, splashActivity));
                return;
            default:
                // Finishing after starting MainActivity drops the splash screen from the back
                // stack.
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                splashActivity.finish();
                return;
        }
    }
}
