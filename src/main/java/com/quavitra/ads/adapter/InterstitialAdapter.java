/*
 * Interstitial contract for one union: load with a source and listener, check isReady, show on an
 * activity, then destroy.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;

public interface InterstitialAdapter extends BaseAdapter {
    boolean isReady();

    void destroyInterstitial();

    void showInterstitial(Activity activity);

    void loadInterstitial(Activity activity, AdSrc adSrc, InterstitialListener interstitialListener);
}
