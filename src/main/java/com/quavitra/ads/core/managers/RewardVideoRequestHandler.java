/*
 * This is the callback for a reward video source request. On success it attaches the host's extras
 * to each row and hands the list and the activity to RewardVideoManager.loadFromList. On failure
 * it passes the server's code and message to the listener it was given.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.SrcRequestCallback;

import java.util.List;
import java.util.Map;

/**
 * Gives every source the host's extras (userId, customData) before the manager tries them.
 */
public final class RewardVideoRequestHandler implements SrcRequestCallback {
    public final RewardVideoManager manager;
    public final Map<String, String> extras;
    public final Activity activity;
    public final RewardVideoListener listener;

    public RewardVideoRequestHandler(RewardVideoManager rewardVideoManager, Map<String, String> extras, Activity activity, RewardVideoListener rewardVideoListener) {
        this.manager = rewardVideoManager;
        this.extras = extras;
        this.activity = activity;
        this.listener = rewardVideoListener;
    }

    @Override
    public void onSuccess(List<AdSrc> rows) {
        for (AdSrc adSrc : rows) {
            // The same map instance goes to every row, so a later change to it shows in all of
            // them.
            adSrc.extras = this.extras;
        }
        this.manager.loadFromList(this.activity, rows);
    }

    @Override
    public void onFail(int code, String msg) {
        if (this.listener != null) {
            this.listener.onFailure(code, msg);
        }
    }
}
