/*
 * Full-screen video adapter for the csjplatform union. loadInterstitial builds
 * FullScreenSlotOptions and an AdSlot from the source and starts a load whose result goes to
 * InterstitialCallback. isReady, showInterstitial and destroyInterstitial all act on the ad field
 * and its mediation manager. The listener passed to load is stored on the instance.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import adsdk.AdLoadType;
import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.FullScreenSlotOptions;
import adsdk.FullScreenVideoAd;

import java.util.HashMap;

public class Interstitial implements InterstitialAdapter {
    public static final Interstitial INSTANCE = new Interstitial();

    public FullScreenVideoAd ad;
    public InterstitialListener listener;

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public boolean isReady() {
        // Ready only when ad and its mediation manager are both non-null and that manager reports
        // ready. Any null gives false.
        return (this.ad == null || this.ad.getMediationManager() == null || !this.ad.getMediationManager().isReady()) ? false : true;
    }

    @Override
    public void destroyInterstitial() {
        if (this.ad != null && this.ad.getMediationManager() != null) {
            this.ad.getMediationManager().destroy();
        }
    }

    @Override
    public void showInterstitial(Activity activity) {
        // The interaction listener is attached at show time, just before the ad is shown. ad must
        // already be set, so check isReady first.
        this.ad.setFullScreenVideoAdInteractionListener(new InterstitialInteractionCallback(this));
        this.ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void loadInterstitial(Activity activity, AdSrc adSrc, InterstitialListener interstitialListener) {
        this.listener = interstitialListener;
        AdLoader adNative = AdSdk.INSTANCE.getAdManager().createAdNative(activity);
        String unitId = adSrc.getStr("UnitId");
        // An orientation of 1, or none, gives 1. Any other value, for example 0 or 3, gives 2.
        int orientation = adSrc.getInt("orientation", 1) == 1 ? 1 : 2;
        FullScreenSlotOptions slotOptions = new FullScreenSlotOptions();
        // Starts muted, while RewardVideo sets muted to false.
        slotOptions.muted = true;
        slotOptions.volume = 0.7f;
        slotOptions.extraObject = new HashMap<>();
        slotOptions.a = "";
        slotOptions.e= 80.0f;
        slotOptions.f= 80.0f;
        AdSlot adSlot = new AdSlot();
        adSlot.codeId = unitId;
        adSlot.adCount = 1;
        adSlot.supportDeepLink = true;
        adSlot.isDownApp = false;
        // The image size is fixed at 640 by 320 and the express view size at zero, so the source's
        // width and height are not used.
        adSlot.imgAcceptedWidth = 640;
        adSlot.imgAcceptedHeight= 320;
        adSlot.expressViewAcceptedWidth = 0.0f;
        adSlot.expressViewAcceptedHeight = 0.0f;
        adSlot.mediaExtra = null;
        adSlot.userID = "defaultUser";
        adSlot.orientation = orientation;
        adSlot.m = true;
        adSlot.n = null;
        adSlot.o=0;
        adSlot.p = null;
        adSlot.r = null;
        adSlot.s = null;
        adSlot.t = null;
        adSlot.l = 0;
        adSlot.q = null;
        adSlot.u = null;
        adSlot.adLoadType = AdLoadType.UNKNOWN;
        adSlot.y = null;
        adSlot.x = 0;
        adSlot.slotOptions = slotOptions;
        // The result goes to InterstitialCallback, which receives this adapter and the listener.
        adNative.loadFullScreenVideoAd(adSlot, new InterstitialCallback(this, interstitialListener));
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Interstitial();
    }
}
