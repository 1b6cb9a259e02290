/*
 * Checks ad-layer rules against the config server that AdsTest starts, sharing its server, events
 * list and await helper. Unusable rows are passed over in order until one works, and a source with
 * none left ends in failure 400. Reports reach the server only for ads that are actually
 * displayed. Nothing is shown while the SDK has not started or an ad is not loaded.
 */
package com.quavitra.ads;

import static com.quavitra.ads.AdsTest.await;
import static com.quavitra.ads.AdsTest.events;
import static com.quavitra.ads.AdsTest.server;
import static com.quavitra.ads.AdsTest.showsAd;
import static com.quavitra.ads.AdsTest.startAds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import adsdk.AdSdk;
import adserver.AdConfigServer;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.core.managers.SplashManager;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The managers' fallback, the reports and the gating of ads on a started SDK and a loaded ad. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    /**
     * Three rows the managers must pass over: a union id no adapter knows, a row with unionid
     * gromore, and a row whose UnitId is empty.
     */
    static final String UNKNOWN_UNION = "{\"id\":\"x\",\"unionid\":\"nosuch\",\"params\":{\"UnitId\":\"1\"}}";
    static final String UNREGISTERED = "{\"id\":\"gm\",\"unionid\":\"gromore\",\"params\":{\"UnitId\":\"1\"}}";
    static final String BROKEN = AdConfigServer.row("broken", "\"UnitId\":\"\"");

    Activity activity;
    FrameLayout container;

    /**
     * A plain activity whose content is a bare FrameLayout, the container ads are placed into.
     */
    void setUpScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Waits until the server got every report sent so far. */
    static void flushReports() throws Exception {
        // Sends one more report with srcid end and waits for it, relying on reports arriving in
        // the order sent. Its click end entry is why the expected report lists below end with it.
        new ReportRequest().setSrcid("end").setType(ReportType.click).request();
        await(() -> server.reports.contains("click end"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerSkipsUnusableSourcesAndEndsWith400() throws Exception {
        startAds(true);
        setUpScreen();
        // Only the fourth row is usable, so the server sees one display, for good, and the
        // listener sees only show.
        server.sources.put("fallback", "[" + UNKNOWN_UNION + "," + UNREGISTERED + "," + BROKEN + ","
                + AdConfigServer.row("good", "\"UnitId\":\"2\"") + "]");
        server.sources.put("none", "[" + UNREGISTERED + "," + BROKEN + "]");
        GAD.createBannerManager().showBanner(activity, container, "fallback", new AdsTest.RecordingListener());
        await(() -> container.getChildCount() > 0);
        assertEquals(true, showsAd(container));
        flushReports();
        assertEquals("[display good, click end]", server.reports.toString());
        // Index 0 of events is the init result that startAds added.
        assertEquals("[show]", events.subList(1, events.size()).toString());

        events.clear();
        BannerManager none = GAD.createBannerManager();
        // A source with only unusable rows fails with 400 once its last row is passed over.
        none.showBanner(activity, new FrameLayout(activity), "none", new AdsTest.RecordingListener());
        await(() -> !events.isEmpty());
        // unknown unit: the server's code reaches the listener
        GAD.createBannerManager().showBanner(activity, container, "nosuchunit", new AdsTest.RecordingListener());
        await(() -> events.size() == 2);
        // The unknown unit gets the server's own code, 1.
        assertEquals("[fail 400, fail 1]", events.toString());
    }

    @Test
    public void rewardVideoLastFailureReachesListener() throws Exception {
        startAds(true);
        setUpScreen();
        server.sources.put("reward", "[" + BROKEN + "]");
        GAD.createRewardVideoManager().loadRewardVideo(activity, "reward", new AdsTest.RecordingListener());
        await(() -> events.size() > 1);
        assertEquals("[init ok, fail 400]", events.toString());
    }

    @Test
    public void noAdsWhileSdkNotStartedOrAdNotLoaded() throws Exception {
        AdSdk.INSTANCE.ready = false;
        // The init rows give the csj adapter an empty AppId, so that adapter's init does not
        // succeed. The banner then fails with 400 and the container stays empty.
        startAds(true, "[" + AdConfigServer.row("csj-init", "\"AppId\":\"\"") + "]");
        setUpScreen();
        assertFalse(GAD.getInitAdapter(com.quavitra.ads.models.UnionID.csjplatform).isInitSuccess());
        GAD.createBannerManager().showBanner(activity, container, "YOUR_BANNER_UNIT_ID", new AdsTest.RecordingListener());
        await(() -> events.size() > 1);
        assertEquals("[init ok, fail 400]", events.toString());
        assertEquals(0, container.getChildCount());

        // an interstitial is shown only once loaded
        InterstitialManager interstitial = GAD.createInterstitialManager();
        interstitial.showInterstitial(activity);
        // No dialog appears because nothing was loaded.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashLoadedFirstReportsOneDisplayWhenShown() throws Exception {
        startAds(true);
        setUpScreen();
        SplashManager manager = GAD.createSplashManager();
        manager.loadSplash(activity, "YOUR_SPLASH_UNIT_ID", null);
        // Loaded but not shown: flushing leaves only the end marker, so loading alone sends no
        // display report.
        await(manager::isReady);
        flushReports();
        assertEquals(Collections.singletonList("click end"), server.reports);
        manager.showSplash(activity, container);
        assertEquals(true, showsAd(container));
        // Cleared so that showing the splash contributes exactly one display report.
        server.reports.clear();
        flushReports();
        assertEquals("[display csj-splash, click end]", server.reports.toString());
    }
}
