package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.FullScreenVideoAd;
import adsdk.AdLoadType;

import java.util.HashMap;
import adsdk.AdSlot;
import adsdk.FullScreenSlotOptions;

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
        // Ready only when the ad, its mediation manager and that manager's own ready flag are all
        // present and true.
        return (this.ad == null || this.ad.getMediationManager() == null || !this.ad.getMediationManager().isReady()) ? false : true;
    }

    @Override
    public void destroyInterstitial() {
        // Destroys through the mediation manager only. ad stays set.
        if (this.ad != null && this.ad.getMediationManager() != null) {
            this.ad.getMediationManager().destroy();
        }
    }

    @Override
    public void showInterstitial(Activity activity) {
        // Needs a loaded ad. While ad is still null this throws a NullPointerException, so check
        // isReady first.
        this.ad.setFullScreenVideoAdInteractionListener(new InterstitialInteractionCallback(this));
        this.ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void loadInterstitial(Activity activity, AdSrc adSrc, InterstitialListener interstitialListener) {
        this.listener = interstitialListener;
        AdLoader createAdNative = AdSdk.a.jx().createAdNative(activity);
        String str = adSrc.getStr("UnitId");
        // orientation 1, the default, maps to 1; every other value maps to 2.
        int i = adSrc.getInt("orientation", 1) == 1 ? 1 : 2;
        HashMap hashMap = new HashMap();
        FullScreenSlotOptions slotOptions = new FullScreenSlotOptions();
        slotOptions.c = true;
        slotOptions.b = 0.7f;
        slotOptions.d =  hashMap;
        slotOptions.a = "";
        slotOptions.e= 80.0f;
        slotOptions.f= 80.0f;
        boolean isDownAPP = false ;
        String str2 = "defaultUser";
        AdSlot adSlot = new AdSlot();
        adSlot.a = str;
        adSlot.f = 1;
        adSlot.g = true;
        adSlot.h = isDownAPP;
        // Fixed 640 by 320 pixels with zero float sizes, unlike Banner, which takes its size from
        // the source.
        adSlot.b = 640;
        adSlot.c= 320;
        adSlot.d = 0.0f;
        adSlot.e = 0.0f;
        adSlot.i = null;
        adSlot.j = str2;
        adSlot.k = i;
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
        adSlot.v = AdLoadType.UNKNOWN;
        adSlot.y = null;
        adSlot.x = 0;
        adSlot.w = slotOptions;
        // The callback receives this adapter and the listener stored above.
        createAdNative.loadFullScreenVideoAd(adSlot, new InterstitialCallback(this, interstitialListener));
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Interstitial();
    }
}
