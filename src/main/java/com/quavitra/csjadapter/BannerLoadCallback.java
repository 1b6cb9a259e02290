/*
 * Receives the result of a banner load request. On success it keeps the first ad on the banner,
 * attaches interaction and dislike callbacks (plus a download callback for download ads), and
 * starts rendering. The view reaches the container only later, when BannerInteractionCallback sees
 * the render succeed. Errors and empty results reach the listener as failures with code 400.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.utils.Log;

import adsdk.BannerAd;
import adsdk.BannerLoadListener;

import java.util.List;

final public class BannerLoadCallback implements BannerLoadListener {

    final public Banner banner;
    final public BannerListener listener;
    final public Activity activity;
    final public ViewGroup container;

    public BannerLoadCallback(Banner banner, BannerListener listener, Activity activity, ViewGroup container) {
        this.banner = banner;
        this.listener = listener;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(banner.getUnion() + " onError code=" + code + ",message=" + message);
        // The SDK's error code goes only into the log. The listener always receives 400, with the
        // message in the text.
        if (listener != null) listener.onFailure(400, "csj onError:" + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<BannerAd> ads) {
        Log.i(banner.getUnion() + " onNativeExpressAdLoad");
        // Only the first ad is used even if the list holds more. A null or empty list is reported
        // as a failure instead.
        if (ads != null && ads.size() > 0) {
            banner.bannerAd = ads.get(0);
            if (banner.bannerAd != null) {
                banner.bannerAd.setExpressInteractionListener(new BannerInteractionCallback(banner, container));
                banner.bannerAd.setDislikeCallback(activity, new BannerDislikeCallback(banner, container));
                banner.bannerAd.render();
                // only ads of interaction type 4 report download progress
                if (banner.bannerAd.getInteractionType() == 4) {
                    banner.bannerAd.setDownloadListener(new BannerDownloadCallback(banner, activity));
                }
            } else if (banner.listener != null) {
                banner.listener.onFailure(400, "csj mBannerAd is null");
            }
        } else {
            if (listener != null)
                listener.onFailure(400, "csj onNativeExpressAdLoad:广告位返回广告为空");
        }
    }

}
