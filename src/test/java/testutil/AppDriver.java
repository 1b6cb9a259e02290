/*
 * Drives the app through its real start-up path under Robolectric. splash writes the consent and
 * builds the launcher activity from the package's launch intent. nextStarted steps the main looper
 * until an activity has started another, home builds the next screen from that intent, and
 * openItem does the same after one click on the home screen. Each step uses the intent the screen
 * before it recorded, so the calls must run in that order against the one application.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SplashActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the manifest's App, the launcher intent, the splash, then the home screen. */
public final class AppDriver {
    private AppDriver() {
    }

    /** The launcher activity, set up, with the privacy consent as given. */
    public static SplashActivity splash(boolean agreed) {
        App app = (App) RuntimeEnvironment.getApplication();
        // Both the App field and the "isAgreed" preference are written before the activity is
        // built, so its creation already sees the consent, whichever of the two it reads.
        app.agreed = agreed;
        PreferenceUtils.setPrefBoolean(app, "isAgreed", agreed);
        // Resolved from the manifest, so the splash gets the launcher's action and category as on
        // a device; getLaunchIntentForPackage gives null if no launcher activity is declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Runs the main looper on, in steps of 100 ms, until the activity has started another or 10 s have passed. */
    public static Intent nextStarted(Activity activity) {
        // Peeking leaves the intent queued, and 100 steps of 100 ms of looper time is at most 10
        // s; an interrupt is re-flagged rather than lost, and the loop carries on.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Unlike peek, this takes the intent off the queue, so a second call gives the next one;
        // it is null if nothing started within the 100 steps.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home screen reached from the launcher. */
    public static MainActivity home(boolean agreed) {
        Intent main = nextStarted(splash(agreed));
        // The class is given here, not read from the intent, so this only matches the app when the
        // splash's next screen is MainActivity.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Clicks a home item and returns the tool screen it starts, set up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openItem(MainActivity home, int itemViewId) {
        home.findViewById(itemViewId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        try {
            // T is unchecked, so asking for the wrong type fails with ClassCastException in the
            // caller; if the click started nothing, intent is null and getComponent throws
            // NullPointerException.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
