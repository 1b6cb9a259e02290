/*
 * Adapters call these methods while one source loads or shows, and each call reads
 * manager.listener at that moment, so a listener replaced later gets the events that follow.
 * Clicks and displays are also reported with this source's id. A failure is not passed on
 * directly; it lets the manager try its remaining sources.
 */
package com.quavitra.ads.core.managers;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.utils.Log;

/**
 * Banner and interstitial events of one source, passed to the manager's listener of the moment.
 * A display or click is reported for the source; a failure moves the manager to its next source.
 */
public final class AdEventForwarder implements BannerListener, InterstitialListener {
    public final SrcManager manager;
    public final AdSrc src;

    public AdEventForwarder(SrcManager srcManager, AdSrc adSrc) {
        this.manager = srcManager;
        this.src = adSrc;
    }

    @Override
    public void onClick() {
        Log.i(manager.name + " onClick");
        if (manager.listener != null) {
            manager.listener.onClick();
        }
        new ReportRequest().setSrcid(src.id).setType(ReportType.click).request();
    }

    @Override
    public void onClose() {
        if (manager.listener != null) {
            manager.listener.onClose();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e(manager.name + " onFailure " + code + ", " + msg);
        // The listener hears of a failure only once the list runs out, through SrcManager's 400
        // code.
        manager.loadNextSrc();
    }

    @Override
    public void onLoad() {
        // BaseListener has no onLoad, so a banner listener is never sent one.
        if (manager.listener instanceof InterstitialListener) {
            ((InterstitialListener) manager.listener).onLoad();
        }
    }

    @Override
    public void onShow() {
        Log.i(manager.name + " onShow");
        if (manager.listener != null) {
            manager.listener.onShow();
        }
        new ReportRequest().setSrcid(src.id).setType(ReportType.display).request();
    }
}
