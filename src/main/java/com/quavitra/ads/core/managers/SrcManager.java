/*
 * The banner and interstitial managers set activity and listener, then start a source request with
 * themselves as the callback, and onSuccess hands the rows to loadFromList. Subclasses supply
 * load, which builds an adapter for one source, and destroy, which releases it. loadNextSrc calls
 * destroy before moving on, so the failed source's adapter is destroyed before the next one
 * replaces it.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.SrcRequestCallback;
import com.quavitra.ads.utils.Log;

import java.util.List;

/**
 * The banner and interstitial managers' fallback: the head of srcs is the source being loaded; a
 * source whose union is not started, has no adapter or fails moves on to the tail, and an empty
 * tail ends with 400 "list no more" to the listener.
 */
public abstract class SrcManager implements SrcRequestCallback {
    public final String name;
    public Activity activity;
    public BaseListener listener;
    public List<AdSrc> srcs;

    public SrcManager(String name) {
        this.name = name;
    }

    /**
     * Starts loading the source with a fresh adapter; false when its union has none.
     */
    public abstract boolean load(AdSrc adSrc);

    public abstract void destroy();

    @Override
    public void onSuccess(List<AdSrc> rows) {
        loadFromList(rows);
    }

    @Override
    public void onFail(int code, String msg) {
        Log.e(name + " request fail " + code + ", " + msg);
        if (this.listener != null) {
            this.listener.onFailure(code, msg);
        }
    }

    public final void loadFromList(List<AdSrc> srcList) {
        this.srcs = srcList;
        // A null, empty or run-out list ends the same way. Example: a banner list [A, B] where
        // both fail ends with 400 "banner list no more".
        AdSrc adSrc = srcList == null || srcList.isEmpty() ? null : srcList.get(0);
        if (adSrc == null) {
            if (this.listener != null) {
                this.listener.onFailure(400, name + " list no more");
            }
            return;
        }
        try {
            InitAdapter initAdapter = GAD.getInitAdapter(adSrc.unionid);
            if (initAdapter != null && initAdapter.isInitSuccess() && load(adSrc)) {
                return;
            }
            Log.e(name + " " + adSrc.unionid + " is not started or has no adapter, next");
        } catch (Exception e) {
            Log.e(name + " " + adSrc.unionid + " Exception: " + e);
        }
        // Skipping is recursive: each unusable source adds a call frame before the next one is
        // tried.
        loadNextSrc();
    }

    public final void loadNextSrc() {
        destroy();
        List<AdSrc> list = this.srcs;
        // subList is a view of the earlier list and one shorter at each step, so the server's list
        // is never copied.
        loadFromList(list == null || list.isEmpty() ? null : list.subList(1, list.size()));
    }
}
