/*
 * This is the banner side of SrcManager. showBanner stores the activity, container and listener,
 * then asks the server for the unit's sources. Each source that SrcManager picks goes to its
 * union's banner adapter, together with a forwarder for that source.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.BannerRequest;

public class BannerManager extends SrcManager {
    public BannerAdapter adapter;
    public ViewGroup container;

    public BannerManager() {
        super("banner");
    }

    /**
     * These fields must be set before the request, because its answer calls load, which reads
     * them.
     */
    public void showBanner(Activity activity, ViewGroup viewGroup, String unitId, BannerListener bannerListener) {
        this.activity = activity;
        this.container = viewGroup;
        this.listener = bannerListener;
        new BannerRequest().setUnitid(unitId).setCallback(this).request();
    }

    @Override
    public boolean load(AdSrc adSrc) {
        this.adapter = GAD.getBannerAdapter(adSrc.unionid);
        if (this.adapter == null) {
            return false;
        }
        this.adapter.showBanner(this.activity, adSrc, this.container, new AdEventForwarder(this, adSrc));
        return true;
    }

    @Override
    public void destroy() {
        destroyBanner();
    }

    /**
     * Only the adapter of the latest source is destroyed, and the field still points at it
     * afterwards.
     */
    public void destroyBanner() {
        if (this.adapter != null) {
            this.adapter.destroyBanner();
        }
    }
}
