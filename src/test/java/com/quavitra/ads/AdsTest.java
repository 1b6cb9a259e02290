/*
 * Runs the ad layer end to end through App.initialize, against an AdConfigServer on the port of
 * the app's configured ad URL. startAds resets the shared events list, starts or stops the server,
 * and waits for App's init log line, whose result becomes the first event. await advances the main
 * looper in small steps until a condition holds. The tests then check splash, banner, interstitial
 * and reward video ads, the reports they send, and that the app still runs with no ads when the
 * server is down.
 */
package com.quavitra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdConfigServer;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.RewardVideoManager;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.GpsDistanceActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.MainActivity;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testutil.AppDriver;
import util.LaunchCounter;

/**
 * The ad jobs through the app's own start, with the config server stand-in on a free loopback
 * port and consent given.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Static, so AdRulesTest shares the same server instance through its static imports.
     */
    static AdConfigServer server;
    /**
     * Every listener callback and the init result land here in order; tests compare it as a string
     * after startAds has cleared it.
     */
    static final List<String> events = new ArrayList<>();

    /** Starts the server (or none) at the address the app is set to, and the ad layer through App.initialize. */
    static App startAds(boolean withServer) throws Exception {
        return startAds(withServer, null);
    }

    /** As above, the server answering /ad/init with the given rows when not null. */
    static App startAds(boolean withServer, String initRows) throws Exception {
        events.clear();
        App app = (App) RuntimeEnvironment.getApplication();
        // Listens on the port taken from ad_server_url, so the app's requests reach this server.
        server = new AdConfigServer(Uri.parse(app.getString(R.string.ad_server_url)).getPort());
        if (initRows != null) {
            server.initRows = initRows;
        }
        if (!withServer) {
            // Stopped at once when no server is wanted; the init then reports failure 499, as the
            // last test asserts.
            server.stop();
        }
        // Consent is set before initialize, which starts the ad layer.
        app.agreed = true;
        app.initialize();
        // Waits for App's init log line, then records its result as event 0.
        await(() -> initResult() != null);
        events.add(initResult());
        return app;
    }

    /** What App's init callback logged: "init ok", "init fail CODE", or null while none. */
    static String initResult() {
        // Scans App's log in order and returns the first init line found. For a line starting "ad
        // init failed: 499", splitting on spaces gives ad, init, failed:, 499, so index 3 is the
        // code and the result is init fail 499.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            if (item.msg.startsWith("ad init done")) {
                return "init ok";
            }
            if (item.msg.startsWith("ad init failed: ")) {
                return "init fail " + item.msg.split(" ")[3];
            }
        }
        return null;
    }

    /** Runs the main looper on (and the clock, 50 ms a step) until the condition holds. */
    static void await(BooleanSupplier condition) throws Exception {
        // At most 500 steps of 50 ms, 25 simulated seconds. The 5 ms real sleep gives the server
        // and network threads time between steps. The final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static boolean showsAd(ViewGroup container) {
        // True only for exactly one child that shows the text Ad.
        return container.getChildCount() == 1 && "Ad".contentEquals(((TextView) container.getChildAt(0)).getText());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashShowsSplashAdThenMain() throws Exception {
        startAds(true);
        SplashActivity splash = AppDriver.splash(true);
        ViewGroup container = splash.findViewById(R.id.SplashContainer);
        await(() -> container.getChildCount() > 0);
        assertTrue(showsAd(container));
        await(() -> server.reports.contains("display csj-splash"));
        // still on the splash while the ad shows, then Main when it closes
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Intent next = AppDriver.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainAndToolScreensShowBannerAndReportDisplayAndClick() throws Exception {
        startAds(true);
        MainActivity home = AppDriver.home(true);
        ViewGroup adContent = home.findViewById(R.id.adContent);
        await(() -> adContent.getChildCount() > 0);
        assertTrue(showsAd(adContent));
        // Clicking the banner sends the click report; by then its display report must also be
        // there.
        adContent.getChildAt(0).performClick();
        await(() -> server.reports.contains("click csj-banner"));
        assertTrue(server.reports.contains("display csj-banner"));

        GpsDistanceActivity gps = AppDriver.openItem(home, R.id.item_gpsceju);
        ViewGroup gpsAd = gps.findViewById(R.id.adContent);
        await(() -> gpsAd.getChildCount() > 0);
        assertTrue(showsAd(gpsAd));
        // a long press is the dislike "close": the banner goes
        gpsAd.getChildAt(0).performLongClick();
        // The banner is removed at once, with no idling needed.
        assertEquals(0, gpsAd.getChildCount());
    }

    @Test
    public void mainShowsInterstitialOnceLoaded() throws Exception {
        startAds(true);
        LaunchCounter.count = 2; // launched before: interstitials never show on the first launch
        AppDriver.home(true);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The interstitial dialog's content view is the container that holds the ad.
        View box = dialog.findViewById(android.R.id.content);
        assertTrue(showsAd((ViewGroup) box));
        await(() -> server.reports.contains("display csj-interstitial"));
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardVideoFallsBackToNextSource() throws Exception {
        startAds(true);
        server.sources.put("reward", "[" + AdConfigServer.row("rv-broken", "\"UnitId\":\"\"") + ","
                + AdConfigServer.row("rv-ok", "\"UnitId\":\"945000001\"") + "]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoManager manager = GAD.createRewardVideoManager();
        // The broken row is passed over silently: only load reaches the listener, and only rv-ok
        // is ever reported as displayed.
        manager.loadRewardVideo(activity, "reward", new RecordingListener());
        await(manager::isReady);
        assertEquals("[load]", events.subList(1, events.size()).toString());
        manager.showRewardVideo(activity);
        // Dismissing the dialog and idling deliver show, a valid reward and close, in that order.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[load, show, reward true, close]", events.subList(1, events.size()).toString());
        await(() -> server.reports.contains("display rv-ok"));
        assertFalse(server.reports.contains("display rv-broken"));
    }

    @Test
    public void noServerAppStartsAndWorksWithoutAds() throws Exception {
        startAds(false);
        assertEquals("[init fail 499]", events.toString());
        MainActivity home = AppDriver.home(true);
        // A second of idling gives any banner the chance to appear; none does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.adContent)).getChildCount());
        GpsDistanceActivity gps = AppDriver.openItem(home, R.id.item_gpsceju);
        // The tool screen still has its ad slot, left empty.
        assertNotNull(gps.findViewById(R.id.adContent));
        assertEquals(0, ((ViewGroup) gps.findViewById(R.id.adContent)).getChildCount());
    }

    /**
     * Implements both listener interfaces so one recorder serves banners and reward videos. Each
     * callback appends the short token the tests compare, and onReward keeps only the valid flag.
     */
    static class RecordingListener implements RewardVideoListener, BannerListener {
        public void onLoad() {
            events.add("load");
        }

        public void onReward(boolean valid, String rewardType, int amount) {
            events.add("reward " + valid);
        }

        public void onClick() {
            events.add("click");
        }

        public void onClose() {
            events.add("close");
        }

        public void onFailure(int code, String msg) {
            events.add("fail " + code);
        }

        public void onShow() {
            events.add("show");
        }
    }
}
