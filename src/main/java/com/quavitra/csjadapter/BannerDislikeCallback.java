/*
 * Handles the dislike menu of a loaded banner. Cancel and show are only logged, while choosing a
 * close option empties the container and destroys the banner.
 */
package com.quavitra.csjadapter;

import android.view.ViewGroup;

import com.quavitra.ads.utils.Log;

import adsdk.DislikeListener;

final public class BannerDislikeCallback implements DislikeListener {

    final public Banner banner;
    final public ViewGroup container;

    public BannerDislikeCallback(Banner banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    @Override
    public void onCancel() {
        Log.i(banner.getUnion() + " setDislikeCallback onCancel");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Log.i(banner.getUnion() + " setDislikeCallback onSelected:" + position + "," + value + "," + enforce);
        // Matching is by substring: "关闭" is checked as given, and "close" is checked after
        // lower-casing, so "Close ad" matches. A null value or any other option is only logged.
        if (value != null && (value.contains("关闭") || value.toLowerCase().contains("close"))) {
            if (container != null) container.removeAllViews();
            banner.destroyBanner();
        }
    }

    @Override
    public void onShow() {
        Log.i(banner.getUnion() + " setDislikeCallback onShow");
    }

}
