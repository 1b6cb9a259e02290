/*
 * Loads a reward video by trying an ordered list of ad sources until one works. loadRewardVideo
 * stores the listener and starts a RewardVideoRequest for the unit id, with a
 * RewardVideoRequestHandler as its callback. loadFromList tries the head of the list. When that
 * source's SDK is not initialised, has no adapter or throws, loadNextSrc destroys the current
 * adapter and retries with the tail. The adapter that accepted a load stays in the adapter field,
 * and isReady and showRewardVideo act on it.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.RewardVideoRequest;
import com.quavitra.ads.utils.Log;

import java.util.List;
import java.util.Map;

public class RewardVideoManager {
    public RewardVideoAdapter adapter;
    public RewardVideoListener listener;
    public List<AdSrc> srcs;

    /**
     * Needs at least two sources, because the head has already failed and is dropped. With srcs
     * [A, B, C], loadFromList receives [B, C]. With one source left, nothing happens here and no
     * failure is reported.
     */
    public final void loadNextSrc(Activity activity) {
        List<AdSrc> list = this.srcs;
        if (list != null && list.size() > 1) {
            destroyRewardVideo();
            List<AdSrc> list2 = this.srcs;
            // subList returns a view backed by the previous list, so each fallback nests one more
            // view over the list first passed in.
            loadFromList(activity, list2.subList(1, list2.size()));
        }
    }

    public void destroyRewardVideo() {
        if (this.adapter != null) {
            this.adapter.destroyRewardVideo();
        }
    }

    public boolean isReady() {
        if (this.adapter != null) {
            return this.adapter.isReady();
        }
        return false;
    }

    /**
     * Same as the four-argument overload with null extras.
     */
    public void loadRewardVideo(Activity activity, String unitId, RewardVideoListener rewardVideoListener) {
        loadRewardVideo(activity, unitId, null, rewardVideoListener);
    }

    public void showRewardVideo(Activity activity) {
        if (isReady()) {
            this.adapter.showRewardVideo(activity);
        } else {
            Log.e("RewardVideoManager showRewardVideo is not ready");
        }
    }

    /**
     * srcs is replaced on each call, so it always holds the sources still left, with the one being
     * tried first. A null or empty list does nothing and notifies no one.
     */
    public final void loadFromList(Activity activity, List<AdSrc> srcList) {
        this.srcs = srcList;
        try {
            if (this.srcs != null && this.srcs.size() > 0) {
                AdSrc adSrc = this.srcs.get(0);
                // A source whose SDK is missing or not yet initialised is skipped without asking
                // GAD for its reward video adapter.
                InitAdapter initAdapter = GAD.getInitAdapter(adSrc.unionid);
                if (initAdapter == null || !initAdapter.isInitSuccess()) {
                    Log.e("loadRewardVideo " + adSrc.unionid + " InitAdapter is null or isInitSuccess is false, loadRewardVideoNext");
                    loadNextSrc(activity);
                    return;
                }
                final RewardVideoAdapter rewardVideoAdapter = GAD.getRewardVideoAdapter(adSrc.unionid);
                if (rewardVideoAdapter != null) {
                    this.adapter = rewardVideoAdapter;
                    // The adapter's events go to a RewardVideoEventForwarder built for this
                    // manager, activity and source.
                    this.adapter.loadRewardVideo(activity, adSrc, new RewardVideoEventForwarder(this, activity, adSrc));
                    return;
                }
                Log.e("loadRewardVideo " + adSrc.unionid + " RewardVideoAdapter is null, loadRewardVideoNext");
                loadNextSrc(activity);
            }
        } catch (Exception e) {
            Log.e("loadRewardVideo Exception:" + e.getMessage());
            // The next source is tried when there is one; only the last failure is reported.
            if (this.srcs.size() > 1) {
                loadNextSrc(activity);
            } else if (listener != null) {
                // With no source left, the caller's listener gets code 500 and only the
                // exception's class name.
                listener.onFailure(500, "loadRewardVideo Exception: " + e.getClass().getSimpleName());
            }
        }
    }

    public void loadRewardVideo(final Activity activity, final String unitId, final Map<String, String> extras, final RewardVideoListener listener) {
        // Stored before the request starts, so the exception path in loadFromList reports to this
        // listener.
        this.listener = listener;
        new RewardVideoRequest().setUnitid(unitId).setCallback(new RewardVideoRequestHandler(this, extras, activity, listener)).request();
    }
}
