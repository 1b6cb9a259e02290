/*
 * Receives the result of a full-screen video load for an Interstitial. The loaded ad is stored on
 * interstitial.ad and the listener gets onLoad. A load error becomes onFailure with code 400, with
 * the SDK code folded into the message.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.utils.Log;

import adsdk.FullScreenVideoAd;
import adsdk.FullScreenVideoLoadListener;

final public class InterstitialCallback implements FullScreenVideoLoadListener {

    final public Interstitial interstitial;
    final public InterstitialListener listener;

    public InterstitialCallback(Interstitial interstitial, InterstitialListener listener) {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(interstitial.getUnion() + " onError code=" + code + ",message=" + message);
        if (listener != null)
            listener.onFailure(400, "csj onError: code=" + code + ",message" + message);
    }

    @Override
    public void onFullScreenVideoAdLoad(FullScreenVideoAd ad) {
        Log.i(interstitial.getUnion() + " onFullScreenVideoAdLoad");
        interstitial.ad = ad;
        if (listener != null) listener.onLoad();
    }

    @Override
    public void onFullScreenVideoCached(FullScreenVideoAd ad) {
        Log.i(interstitial.getUnion() + " onFullScreenVideoCached");
        // This cached variant replaces the stored ad without notifying the listener again. The
        // no-argument variant only logs.
        interstitial.ad = ad;
    }

    @Override
    public void onFullScreenVideoCached() {
        Log.i(interstitial.getUnion() + " onFullScreenVideoCached");
    }

}
