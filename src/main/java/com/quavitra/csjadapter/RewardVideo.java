package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.RewardVideoAd;
import adsdk.AdLoadType;

import java.util.HashMap;
import java.util.Map;
import adsdk.AdSlot;
import adsdk.FullScreenSlotOptions;

public class RewardVideo implements RewardVideoAdapter {
    public static final RewardVideo INSTANCE = new RewardVideo();

    public RewardVideoAd ad;
    public RewardVideoListener listener;

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public boolean isReady() {
        // Same readiness rule as Interstitial: ad, mediation manager and its ready flag must all
        // hold.
        return (this.ad == null || this.ad.getMediationManager() == null || !this.ad.getMediationManager().isReady()) ? false : true;
    }

    @Override
    public void destroyRewardVideo() {
        if (this.ad != null) {
            if (this.ad.getMediationManager() != null) {
                this.ad.getMediationManager().destroy();
            }
        }
    }

    @Override
    public void showRewardVideo(Activity activity) {
        // The interaction listener is set just before showing. Like Interstitial, this needs a
        // loaded ad and throws while ad is null.
        this.ad.setRewardAdInteractionListener(new RewardVideoInteractionCallback(this));
        this.ad.showRewardVideoAd(activity);
    }

    @Override
    public void loadRewardVideo(Activity activity, AdSrc adSrc, RewardVideoListener rewardVideoListener) {
        this.listener = rewardVideoListener;
        AdLoader createAdNative = AdSdk.a.jx().createAdNative(activity);
        String str = adSrc.getStr("UnitId");
        // The default here is 0, unlike Interstitial's 1. 0 maps to 1 and any other value to 2, so
        // a source value of 1 ends up as 2.
        int i = adSrc.getInt("orientation", 0);
        String str2 = "defaultUser";
        String str3 = null;
        // Keys match ignoring case. If two keys differ only in case, the one iterated last wins.
        // With no extras, the user stays defaultUser and custom data stays null.
        if (!(adSrc.extras == null || adSrc.extras.isEmpty())) {
            for (String str4 : adSrc.extras.keySet()) {
                if ("userId".equalsIgnoreCase(str4)) {
                    str2 = adSrc.extras.get(str4);
                } else if ("customData".equalsIgnoreCase(str4)) {
                    str3 = adSrc.extras.get(str4);
                }
            }
        }
        if (i != 0) {
            i = 2;
        } else {
            i = 1;
        }
        Map hashMap = new HashMap();
        FullScreenSlotOptions slotOptions = new FullScreenSlotOptions();
        slotOptions.c = false;
        slotOptions.b = 0.0f;
        slotOptions.d =  hashMap;
        slotOptions.a = "";
        slotOptions.e= 80.0f;
        slotOptions.f= 80.0f;
        boolean isDownAPP = false ;
        AdSlot adSlot = new AdSlot();
        adSlot.a = str;
        adSlot.f = 1;
        adSlot.g = true;
        adSlot.h = isDownAPP;
        adSlot.b = 640;
        adSlot.c= 320;
        adSlot.d = 0.0f;
        adSlot.e = 0.0f;
        // Custom data goes into i and the user id into j. Banner and Interstitial leave i null and
        // send defaultUser in j.
        adSlot.i = str3;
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
        createAdNative.loadRewardVideoAd(adSlot, new RewardVideoCallback(this, rewardVideoListener));
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new RewardVideo();
    }
}
