/*
 * Splash contract for one union, with two flows. One showSplash loads and shows into the container
 * in one call. The other flow is loadSplash followed, once isReady, by the two-argument
 * showSplash. Either flow ends with destroySplash.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;

public interface SplashAdapter extends BaseAdapter {
    boolean isReady();

    void showSplash(Activity activity, AdSrc adSrc, ViewGroup viewGroup, SplashListener splashListener);

    void showSplash(Activity activity, ViewGroup viewGroup);

    void loadSplash(Activity activity, AdSrc adSrc, SplashListener splashListener);

    void loadSplash(Activity activity, AdSrc adSrc, ViewGroup viewGroup, boolean render, SplashListener splashListener);

    void destroySplash();
}
