/*
 * Exercises the app's start path under Robolectric: the splash screen forwarding to the home
 * screen, the privacy dialog, the home grid's tool entries and settings menu, and the rating
 * prompt that depends on the launch count. Screens come from AppDriver. These tests rely on
 * home(false) showing the privacy dialog and home(true) showing no dialog at a low launch count.
 * The main looper is paused, so delayed work runs only when a test moves its clock with idle. The
 * static LaunchCounter.count and the app's preferences are shared state that the tests read and
 * set directly.
 */
package com.quavitra.multimeasure.soundmeter.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toolbar;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testutil.AppDriver;
import util.LaunchCounter;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Moves the paused main looper's clock ahead by ms and runs every task due by then. idle(0)
     * runs only what is already due, such as work a button click posted.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashOpensMainAfterTwoSecondsAndConsumesBackAndHome() {
        SplashActivity splash = AppDriver.splash(false);
        // Back and Home both report the key as handled (true), so the splash screen cannot be left
        // before it forwards on its own.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // The forward delay falls between 1900 and 2100 ms: nothing has started at 1.9 s, and the
        // next 200 ms bring the main screen.
        idle(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // This path counts exactly one launch.
        assertEquals(1, LaunchCounter.count);
    }

    @Test
    public void privacyDialogTipRejectAndConfirm() {
        App app = (App) RuntimeEnvironment.getApplication();
        MainActivity home = AppDriver.home(false);
        // While the privacy dialog is up, ads stay off.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(app.isAdEnabled());
        // The tip inside the dialog opens the policy URL as an ACTION_VIEW intent.
        dialog.findViewById(R.id.privacy_policy_tip).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(home.getString(R.string.privacy_policy_url), policy.getDataString());

        // Rejecting finishes the home screen. idle(0) runs what the click posted.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(home.isFinishing());

        // A new home screen asks again, because rejecting stored no agreement.
        MainActivity again = AppDriver.home(false);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Agreeing sets both app flags, persists "isAgreed" and leaves backCallback queued on the
        // screen's handler.
        assertTrue(app.agreed);
        assertTrue(app.initialized);
        assertTrue(PreferenceUtils.getPrefBoolean(app, "isAgreed", false));
        assertTrue(again.handler.hasCallbacks(again.backCallback));
        assertFalse(second.isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void homeItemsOpenTheirToolsAndMenuOpensSettings() {
        MainActivity home = AppDriver.home(true);
        // items and tools are parallel arrays: a click on items[i] must start tools[i], so a new
        // tile needs an entry at the same index in both.
        int[] items = {R.id.item_haiba, R.id.item_zhichi, R.id.item_yuanjiaochi, R.id.item_shuiping, R.id.item_xiejiao,
                R.id.item_gpsceju, R.id.item_danweihuansuan, R.id.item_jinshu, R.id.item_fenbei, R.id.item_speedo};
        Class<?>[] tools = {AltitudeMeasureActivity.class, RulerActivity.class, CycleRulerActivity.class, LevelActivity.class,
                ClinometerActivity.class, GpsDistanceActivity.class, UnitConverterActivity.class, MetalDetectorActivity.class,
                DecibelMeterActivity.class, SpeedMeasureActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(tools[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        Toolbar toolbar = home.findViewById(R.id.topAppBar);
        // performIdentifierAction returns true only when the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingPromptFromTheThirdLaunchDefersByItsButtons() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The prompt needs a count of at least three: at 2 no dialog exists, and at 3 one does.
        LaunchCounter.count = 2;
        AppDriver.home(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        LaunchCounter.count = 3;
        AppDriver.home(true);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        // now is read before the click so the stored time can be bounded from below.
        long now = System.currentTimeMillis();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The market intent is looked up among the activities started on the application, not on
        // the home screen.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        long next = PreferenceUtils.getPrefLong(app, "market_next_time", 0);
        // The positive button sets market_next_time 31536000000 ms (365 days) past the click. The
        // 60000 ms margin covers the clock moving between now and the click.
        assertTrue(next >= now + 31536000000L && next < now + 31536000000L + 60000);

        // Setting the time back to 0 makes the prompt due again for the next home screen.
        PreferenceUtils.setSettingLong(app, "market_next_time", 0);
        AppDriver.home(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        next = PreferenceUtils.getPrefLong(app, "market_next_time", 0);
        // The negative button defers by 2592000000 ms (30 days) instead.
        assertTrue(next >= now + 2592000000L && next < now + 2592000000L + 60000);
        AppDriver.home(true);
        // The latest dialog is still the one already dismissed, so no new prompt appeared while
        // the deferral is pending.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
