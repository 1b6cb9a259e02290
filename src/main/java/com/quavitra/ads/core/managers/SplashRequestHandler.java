/*
 * Carries a splash call's activity, container, render flag and listener across the asynchronous
 * source request. A list of rows goes to SplashManager.loadFromList with those values, and a
 * failure goes to the listener with the server's code and message.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.SrcRequestCallback;

import java.util.List;

public final class SplashRequestHandler implements SrcRequestCallback {
    public final SplashManager manager;
    public final Activity activity;
    public final ViewGroup viewGroup;
    public final boolean render;
    public final SplashListener listener;

    public SplashRequestHandler(SplashManager splashManager, Activity activity, ViewGroup viewGroup, boolean render, SplashListener splashListener) {
        this.manager = splashManager;
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.render = render;
        this.listener = splashListener;
    }

    @Override
    public void onSuccess(List<AdSrc> rows) {
        // The rows are passed on as received, with no empty check here.
        this.manager.loadFromList(this.activity, this.viewGroup, rows, this.render);
    }

    @Override
    public void onFail(int code, String msg) {
        // With a null listener, the failure goes unreported.
        if (this.listener != null) {
            this.listener.onFailure(code, msg);
        }
    }
}
