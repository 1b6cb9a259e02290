/*
 * Reward video adapter for the csjplatform union. loadRewardVideo turns a source's UnitId,
 * orientation and extras into an AdSlot and starts a load whose result goes to
 * RewardVideoCallback. showRewardVideo attaches a RewardVideoInteractionCallback and shows the ad
 * field. isReady and destroyRewardVideo both go through the ad's mediation manager. The listener
 * passed to load is also stored on the instance.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import adsdk.AdLoadType;
import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.FullScreenSlotOptions;
import adsdk.RewardVideoAd;

import java.util.HashMap;
import java.util.Map;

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
        // Ready only when ad and its mediation manager are both non-null and that manager reports
        // ready.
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
        // ad must already be set, so check isReady before showing.
        this.ad.setRewardAdInteractionListener(new RewardVideoInteractionCallback(this));
        this.ad.showRewardVideoAd(activity);
    }

    @Override
    public void loadRewardVideo(Activity activity, AdSrc adSrc, RewardVideoListener rewardVideoListener) {
        this.listener = rewardVideoListener;
        AdLoader adNative = AdSdk.INSTANCE.getAdManager().createAdNative(activity);
        String unitId = adSrc.getStr("UnitId");
        // Defaults to 0, while Interstitial defaults to 1. The mapping below turns both defaults
        // into 1.
        int orientation = adSrc.getInt("orientation", 0);
        String userId = "defaultUser";
        String customData = null;
        // Keys match regardless of case. If two keys differ only in case, the one seen last in
        // iteration wins, and a null value replaces defaultUser with null.
        if (!(adSrc.extras == null || adSrc.extras.isEmpty())) {
            for (String key : adSrc.extras.keySet()) {
                if ("userId".equalsIgnoreCase(key)) {
                    userId = adSrc.extras.get(key);
                } else if ("customData".equalsIgnoreCase(key)) {
                    customData = adSrc.extras.get(key);
                }
            }
        }
        // 0 maps to 1 and any other value to 2. For example, 1 gives 2, which differs from
        // Interstitial, where 1 stays 1.
        if (orientation != 0) {
            orientation = 2;
        } else {
            orientation = 1;
        }
        FullScreenSlotOptions slotOptions = new FullScreenSlotOptions();
        // Sound is on, and the other slot options match Interstitial's.
        slotOptions.muted = false;
        slotOptions.volume = 0.0f;
        slotOptions.extraObject = new HashMap<>();
        slotOptions.a = "";
        slotOptions.e= 80.0f;
        slotOptions.f= 80.0f;
        AdSlot adSlot = new AdSlot();
        adSlot.codeId = unitId;
        adSlot.adCount = 1;
        adSlot.supportDeepLink = true;
        adSlot.isDownApp = false;
        adSlot.imgAcceptedWidth = 640;
        adSlot.imgAcceptedHeight= 320;
        adSlot.expressViewAcceptedWidth = 0.0f;
        adSlot.expressViewAcceptedHeight = 0.0f;
        // Custom data goes into the media extra and the user id into userID. Banner and Interstitial
        // leave the media extra null and send defaultUser.
        adSlot.mediaExtra = customData;
        adSlot.userID = userId;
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
        // The result goes to RewardVideoCallback, which receives this adapter and the listener.
        adNative.loadRewardVideoAd(adSlot, new RewardVideoCallback(this, rewardVideoListener));
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new RewardVideo();
    }
}
