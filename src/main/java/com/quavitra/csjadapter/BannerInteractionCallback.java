/*
 * Relays a rendered banner's events to the banner's listener, which is read at each event, and on
 * a successful render puts the banner's express view into the container. Click and show map to
 * onClick and onShow. A render failure maps to onFailure with code 400, with the SDK's message and
 * code folded into the text.
 */
package com.quavitra.csjadapter;

import android.view.View;
import android.view.ViewGroup;

import com.quavitra.ads.utils.Log;

import adsdk.BannerEventListener;

final public class BannerInteractionCallback implements BannerEventListener {

    final public Banner banner;
    final public ViewGroup container;


    public BannerInteractionCallback(Banner banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.i(banner.getUnion() + " onAdClicked");
        if (banner.listener != null) banner.listener.onClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.i(banner.getUnion() + " onAdShow");
        if (banner.listener != null) banner.listener.onShow();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.e(banner.getUnion() + " onRenderFail: " + msg + " errorCode: " + code);
        if (banner.listener != null)
            banner.listener.onFailure(400, "onRenderFail: " + msg + " errorCode: " + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.i(banner.getUnion() + " onRenderSuccess");
        // The view is taken from banner.bannerAd, not from the view argument. Clearing the
        // container first means a repeated render success still leaves a single banner view inside
        // it.
        View bannerView = banner.bannerAd.getExpressAdView();
        Log.i(banner.getUnion() + " bannerView " + bannerView);
        Log.i(banner.getUnion() + " container " + container);
        if (bannerView != null && container != null) {
            container.removeAllViews();
            container.addView(bannerView);
        } else {
            Log.e(banner.getUnion() + " onRenderSuccess: bannerView or container is null");
        }
    }

}
