/*
 * Receives the result of one splash load and copies it onto the Splash that started it. A
 * successful load stores the ad and reports onLoad. A successful render also stores the container
 * and listener, attaches a SplashInteractionCallback and, when showOnRender is set, puts the
 * splash view into the container. Failures reach the listener with code 400 and the SDK's message.
 */
package com.quavitra.csjadapter;

import android.view.View;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.utils.Log;

import adsdk.AdError;
import adsdk.SplashAd;
import adsdk.SplashLoadListener;

public final class SplashLoadCallback implements SplashLoadListener {

    public final Splash splash;
    public final ViewGroup container;
    public final SplashListener listener;
    public final boolean showOnRender;

    public SplashLoadCallback(Splash splash, ViewGroup container, SplashListener listener, boolean showOnRender) {
        this.splash = splash;
        this.container = container;
        this.listener = listener;
        this.showOnRender = showOnRender;
    }

    @Override
    public void onSplashLoadSuccess(SplashAd splashAd) {
        splash.splashAd = splashAd;
        if (listener != null) listener.onLoad();
    }

    @Override
    public void onSplashLoadFail(AdError error) {
        if (listener != null)
            listener.onFailure(400, error.getMsg());
    }

    @Override
    public void onSplashRenderFail(SplashAd splashAd, AdError error) {
        // The ad is stored even when rendering fails, so isReady() still decides whether it can be
        // shown.
        splash.splashAd = splashAd;
        if (listener != null)
            listener.onFailure(400, error.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(SplashAd splashAd) {
        splash.splashAd = splashAd;
        // Storing the container and listener here lets a later two-argument showSplash, and
        // destroySplash, work on this load's state.
        splash.container = container;
        splash.listener = listener;
        splashAd.setSplashAdListener(new SplashInteractionCallback(this));
        if (showOnRender) {
            View splashView = splashAd.getSplashView();
            if (splashView != null) {
                if (container != null) {
                    container.removeAllViews();
                    container.addView(splashView);
                } else {
                    Log.e("showSplash: container is null");
                }
            }
        }
    }
}
