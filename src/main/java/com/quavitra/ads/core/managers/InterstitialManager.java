/*
 * Interstitials work in two steps. loadInterstitial stores the activity and listener and requests
 * the unit's sources, and SrcManager tries them through load until an adapter takes one. Later,
 * showInterstitial shows the ad through that adapter, possibly in a different activity.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.InterstitialRequest;
import com.quavitra.ads.utils.Log;

public class InterstitialManager extends SrcManager {
    public InterstitialAdapter adapter;

    public InterstitialManager() {
        super("interstitial");
    }

    public void loadInterstitial(Activity activity, String unitId, InterstitialListener interstitialListener) {
        this.activity = activity;
        this.listener = interstitialListener;
        new InterstitialRequest().setUnitid(unitId).setCallback(this).request();
    }

    @Override
    public boolean load(AdSrc adSrc) {
        // Each source tried replaces the adapter, so isReady and showInterstitial refer to the
        // latest one.
        this.adapter = GAD.getInterstitialAdapter(adSrc.unionid);
        if (this.adapter == null) {
            return false;
        }
        this.adapter.loadInterstitial(this.activity, adSrc, new AdEventForwarder(this, adSrc));
        return true;
    }

    /**
     * Returns false before any source got an adapter; after that, it returns what the latest
     * adapter reports.
     */
    public boolean isReady() {
        return this.adapter != null && this.adapter.isReady();
    }

    /**
     * Shows only a loaded ad: the adapter cannot show before its load ended.
     */
    public void showInterstitial(Activity activity) {
        if (isReady()) {
            this.adapter.showInterstitial(activity);
        } else {
            Log.e("InterstitialManager showInterstitial is not ready");
        }
    }

    @Override
    public void destroy() {
        destroyInterstitial();
    }

    /**
     * The adapter field is not cleared, so isReady then depends on what the destroyed adapter
     * reports.
     */
    public void destroyInterstitial() {
        if (this.adapter != null) {
            this.adapter.destroyInterstitial();
        }
    }
}
