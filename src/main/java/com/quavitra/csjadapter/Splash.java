/*
 * Loads and shows full-screen splash ads through the SDK. loadSplash builds a screen-sized slot
 * request and hands it to a SplashLoadCallback, which stores the ad, container and listener back
 * on this object as load and render results arrive. The splash is then shown either right on
 * render or by a later two-argument showSplash. destroySplash releases the ad and clears that
 * state. INSTANCE is one shared object, while createAdapter returns a new instance with its own
 * state.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.DisplayUtils;
import com.quavitra.ads.utils.Log;

import adsdk.AdLoadType;
import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.SplashAd;

public class Splash implements SplashAdapter {
    public static final Splash INSTANCE = new Splash();

    public SplashAd splashAd;
    public ViewGroup container;
    public SplashListener listener;

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Splash();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad has been stored and its mediation manager exists and reports
        // ready. Before any load this is false.
        return splashAd != null && splashAd.getMediationManager() != null && splashAd.getMediationManager().isReady();
    }

    @Override
    public void showSplash(Activity activity, AdSrc adSrc, ViewGroup container, SplashListener listener) {
        loadSplash(activity, adSrc, container, true, listener);
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container) {
        // Does nothing unless isReady(). A null container argument keeps the container stored from
        // the last render, and onShow is sent even when the ad has no view.
        if (isReady()) {
            View splashView = splashAd.getSplashView();
            if (splashView != null) {
                if (container != null) this.container = container;
                this.container.removeAllViews();
                this.container.addView(splashView);
            }
            if (listener != null) listener.onShow();
        }
    }

    @Override
    public void loadSplash(Activity activity, AdSrc adSrc, SplashListener listener) {
        // Load only: there is no container and render is false, so the ad is stored and shown
        // later through showSplash(activity, container).
        loadSplash(activity, adSrc, null, false, listener);
    }

    @Override
    public void loadSplash(Activity activity, AdSrc adSrc, ViewGroup container, boolean render, SplashListener listener) {
        try {
            AdLoader adNative = AdSdk.INSTANCE.getAdManager().createAdNative(activity.getApplicationContext());
            String unitId = adSrc.getStr("UnitId");
            // The timeout comes from the source's timeout value, or 4000 when it is not set, and
            // is passed on to loadSplashAd.
            int timeout = adSrc.getInt("timeout", 4000);
            int widthPx = DisplayUtils.getScreenWidthPixels(activity);
            int heightPx = DisplayUtils.getScreenHeightPixels(activity);
            float width = DisplayUtils.px2dp(activity.getApplicationContext(), widthPx);
            float height = DisplayUtils.px2dp(activity.getApplicationContext(), heightPx);
            AdLoadType loadType = AdLoadType.UNKNOWN;
            // the SDK's ad slot request is filled in field by field
            AdSlot request = new AdSlot();
            request.codeId = unitId;
            request.adCount = 1;
            request.supportDeepLink = true;
            request.isDownApp = false;
            // The slot is sized to the full screen, once in pixels (image size) and once converted to dp
            // (express view size).
            request.imgAcceptedWidth = widthPx;
            request.imgAcceptedHeight = heightPx;
            request.expressViewAcceptedWidth = width;
            request.expressViewAcceptedHeight = height;
            request.mediaExtra = null;
            request.userID = "defaultUser";
            request.orientation = 2;
            request.m = true;
            request.n = null;
            request.o = 0;
            request.p = null;
            request.r = null;
            request.s = null;
            request.t = null;
            request.l = 0;
            request.q = null;
            request.u = null;
            request.adLoadType = loadType;
            request.y = null;
            request.x = 0;
            request.slotOptions = null;
            adNative.loadSplashAd(request, new SplashLoadCallback(this, container, listener, render), timeout);
        } catch (Exception e) {
            // Any exception while building or sending the request is logged by class name only and
            // reported to the listener as a failure with code 400.
            Log.e(getUnion() + " showSplash Exception: " + e.getClass().getSimpleName());
            if (listener != null)
                listener.onFailure(400, getUnion() + " showSplash Exception: " + e.getClass().getSimpleName());
        }
    }

    @Override
    public void destroySplash() {
        // Nothing is released unless a mediation manager exists. When it does, the ad, container
        // and listener are all cleared, so isReady() becomes false and showSplash does nothing
        // until a new load.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
            splashAd = null;
            container = null;
            listener = null;
        }
    }

}
