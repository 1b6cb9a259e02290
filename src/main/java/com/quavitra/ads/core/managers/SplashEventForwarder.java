/*
 * Passes one splash source's adapter events on to the SplashManager's listener, and sends click
 * and display reports for that source. manager.listener is read when each event arrives. A later
 * loadSplash or showSplash that replaces the listener therefore also redirects events from an
 * earlier load. isShow decides whether onShow is a real display or only the end of a load-only
 * request.
 */
package com.quavitra.ads.core.managers;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.utils.Log;

public final class SplashEventForwarder implements SplashListener {
    public final boolean isShow;
    public final SplashManager manager;
    public final AdSrc src;

    public SplashEventForwarder(SplashManager splashManager, boolean isShow, AdSrc adSrc) {
        this.manager = splashManager;
        this.isShow = isShow;
        this.src = adSrc;
    }

    @Override
    public void onClick() {
        Log.i("Splash onClick");
        if (this.manager.listener != null) {
            this.manager.listener.onClick();
        }
        // The click is reported even when no listener is set.
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.click).request();
    }

    @Override
    public void onClose() {
        Log.i("Splash onClose");
        if (this.manager.listener != null) {
            this.manager.listener.onClose();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("Splash onFailure " + code + ", " + msg);
        if (this.manager.listener != null) {
            this.manager.listener.onFailure(code, msg);
        }
    }

    @Override
    public void onLoad() {
        if (this.manager.listener != null) {
            this.manager.listener.onLoad();
        }
    }

    @Override
    public void onShow() {
        if (this.isShow) {
            Log.i("Splash onShow");
            if (this.manager.listener != null) {
                this.manager.listener.onShow();
            }
            // In render mode the display is reported here. In load-only mode it is left to
            // SplashManager.showSplash(activity, viewGroup).
            new ReportRequest().setSrcid(this.src.id).setType(ReportType.display).request();
            return;
        }
        // loaded only: remember the source so a later showSplash can report it
        this.manager.currentSrc = this.src;
    }
}
