/*
 * Maps the events of a showing full-screen video to interstitial.listener, which is read at each
 * event. Close, show and the video bar click become onClose, onShow and onClick.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.utils.Log;

import adsdk.FullScreenVideoEventListener;

final public class InterstitialInteractionCallback implements FullScreenVideoEventListener {

    final public Interstitial interstitial;

    public InterstitialInteractionCallback(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClose() {
        Log.i(interstitial.getUnion() + " onAdClose");
        if (interstitial.listener != null) interstitial.listener.onClose();
    }

    @Override
    public void onAdShow() {
        Log.i(interstitial.getUnion() + " onAdShow");
        if (interstitial.listener != null) interstitial.listener.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i(interstitial.getUnion() + " onAdVideoBarClick");
        if (interstitial.listener != null) interstitial.listener.onClick();
    }

    @Override
    public void onVideoComplete() {
        // Completion and skipping are only logged, so the listener learns the video ended only
        // through onClose.
        Log.i(interstitial.getUnion() + " onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Log.i(interstitial.getUnion() + " onSkippedVideo");
    }

}
