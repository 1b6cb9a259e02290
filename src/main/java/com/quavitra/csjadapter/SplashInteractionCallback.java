/*
 * Relays a shown splash's click, close and show events to the listener held by the
 * SplashLoadCallback that created it.
 */
package com.quavitra.csjadapter;

import adsdk.SplashAd;
import adsdk.SplashEventListener;

public final class SplashInteractionCallback implements SplashEventListener {
    public final SplashLoadCallback splashLoader;

    public SplashInteractionCallback(SplashLoadCallback splashLoader) {
        this.splashLoader = splashLoader;
    }

    @Override
    public void onSplashAdClick(SplashAd splashAd) {
        if (splashLoader.listener != null) splashLoader.listener.onClick();
    }

    @Override
    public void onSplashAdClose(SplashAd splashAd, int closeType) {
        if (splashLoader.listener != null) splashLoader.listener.onClose();
    }

    @Override
    public void onSplashAdShow(SplashAd splashAd) {
        // Show is forwarded only for loads made with showOnRender. Otherwise the two-argument
        // Splash.showSplash sends onShow itself.
        if (splashLoader.showOnRender && splashLoader.listener != null)
            splashLoader.listener.onShow();
    }
}
