/*
 * Loads or shows a splash ad by trying ad sources in order until one has an initialised SDK and an
 * adapter. loadSplash and the four-argument showSplash store the listener and start a
 * SplashRequest with a SplashRequestHandler as callback. loadFromList walks the source list and
 * hands the first usable source to its adapter, along with a SplashEventForwarder. A load-only
 * request ends with showSplash(activity, viewGroup), which shows the stored adapter and reports a
 * display for currentSrc.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.requests.SplashRequest;
import com.quavitra.ads.utils.Log;

import java.util.List;

public class SplashManager {
    public SplashAdapter adapter;
    /**
     * Set by SplashEventForwarder.onShow after a load-only request, and read by
     * showSplash(activity, viewGroup) for its display report.
     */
    public AdSrc currentSrc;
    public SplashListener listener;
    public List<AdSrc> srcs;

    /**
     * render is passed unchanged to the adapter and to SplashEventForwarder, where it decides
     * whether onShow reports a display.
     */
    public final void loadFromList(Activity activity, ViewGroup viewGroup, List<AdSrc> srcList, boolean render) {
        // When sources run out, the listener is told. For example, [A] with A not initialised
        // gives onFailure(400, "splash list no more") instead of a fallback.
        this.srcs = srcList;
        try {
            if (this.srcs != null && this.srcs.size() > 0) {
                AdSrc adSrc = this.srcs.get(0);
                InitAdapter initAdapter = GAD.getInitAdapter(adSrc.unionid);
                if (initAdapter == null || !initAdapter.isInitSuccess()) {
                    Log.e("showSplash " + adSrc.unionid + " InitAdapter is null or isInitSuccess is false, showSplashNext");
                    if (this.srcs == null || this.srcs.size() <= 1) {
                        if (this.listener != null) {
                            this.listener.onFailure(400, "splash list no more");
                            return;
                        }
                        return;
                    }
                    // The current adapter is destroyed before retrying with the tail view of the
                    // list.
                    destroySplash();
                    List<AdSrc> list = this.srcs;
                    loadFromList(activity, viewGroup, list.subList(1, list.size()), render);
                } else {
                    SplashAdapter splashAdapter = GAD.getSplashAdapter(adSrc.unionid);
                    if (splashAdapter != null) {
                        this.adapter = splashAdapter;
                        this.adapter.loadSplash(activity, adSrc, viewGroup, render, new SplashEventForwarder(this, render, adSrc));
                    } else {
                        Log.e("showSplash " + adSrc.unionid + " SplashAdapter is null, showSplashNext");
                        if (this.srcs == null || this.srcs.size() <= 1) {
                            if (this.listener != null) {
                                this.listener.onFailure(400, "splash list no more");
                                return;
                            }
                            return;
                        }
                        destroySplash();
                        List<AdSrc> list2 = this.srcs;
                        loadFromList(activity, viewGroup, list2.subList(1, list2.size()), render);
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the walk at once with code 500. Unlike RewardVideoManager, no
            // further source is tried.
            Log.e("showSplash Exception:" + e.getMessage());
            if (this.listener != null) {
                this.listener.onFailure(500, "showSplash Exception:" + e.getClass().getSimpleName());
            }
        }
    }

    public void destroySplash() {
        if (this.adapter != null) {
            this.adapter.destroySplash();
        }
    }

    public boolean isReady() {
        if (this.adapter != null) {
            return this.adapter.isReady();
        }
        return false;
    }

    /**
     * Load only: there is no container and render is false, so the forwarder records currentSrc instead
     * of reporting a display.
     */
    public void loadSplash(Activity activity, String unitId, SplashListener splashListener) {
        this.listener = splashListener;
        new SplashRequest().setUnitid(unitId).setCallback(new SplashRequestHandler(this, activity, null, false, splashListener)).request();
    }

    public void showSplash(Activity activity, ViewGroup viewGroup, String unitId, SplashListener splashListener) {
        this.listener = splashListener;
        new SplashRequest().setUnitid(unitId).setCallback(new SplashRequestHandler(this, activity, viewGroup, true, splashListener)).request();
    }

    public void showSplash(Activity activity, ViewGroup viewGroup) {
        if (isReady()) {
            this.adapter.showSplash(activity, viewGroup);
            // Without currentSrc the display is still reported, with an empty source id.
            String srcid = "";
            if (this.currentSrc != null) {
                srcid = this.currentSrc.id;
            }
            new ReportRequest().setSrcid(srcid).setType(ReportType.display).request();
            return;
        }
        // When not ready, nothing is shown or reported and the listener is not told.
        Log.e("SplashManager showSplash is not ready");
    }
}
