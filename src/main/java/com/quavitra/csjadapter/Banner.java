/*
 * Banner adapter for the csjplatform union. showBanner builds an AdSlot from the source's UnitId
 * and size and asks the SDK's AdLoader for an express banner. The result goes to
 * BannerLoadCallback, together with the activity and view group. destroyBanner destroys bannerAd
 * when one has been stored.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.core.Constants;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.DisplayUtils;

import adsdk.AdLoadType;
import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.BannerAd;

public class Banner implements BannerAdapter {
    /**
     * Registered with GAD by Init.preInit, while createAdapter returns new instances.
     */
    public static final Banner INSTANCE = new Banner();

    public boolean downloadActiveShown = false;
    public BannerAd bannerAd;
    public BannerListener listener;


    /**
     * Toasts only when Constants.isDev is set. A toast that fails is printed and ignored.
     */
    public static void showDevToast(Banner banner, Activity activity, String text) {
        if (Constants.isDev) {
            try {
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public void destroyBanner() {
        BannerAd ad = this.bannerAd;
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void showBanner(final Activity activity, AdSrc adSrc, ViewGroup viewGroup, final BannerListener bannerListener) {
        this.listener = bannerListener;
        AdLoader adNative = AdSdk.INSTANCE.getAdManager().createAdNative(activity);
        String unitId = adSrc.getStr("UnitId");
        // Width and height are in dp, defaulting to 300 by 150. They are converted by
        // DisplayUtils.dp2px for the image size, while the express view size keeps the dp numbers.
        int width = adSrc.getInt("width", 300);
        int height = adSrc.getInt("height", 150);
        int widthPx = DisplayUtils.dp2px(activity, width);
        int heightPx = DisplayUtils.dp2px(activity, height);
        AdSlot adSlot = new AdSlot();
        adSlot.codeId = unitId;
        adSlot.adCount = 1;
        adSlot.supportDeepLink = true;
        adSlot.isDownApp = false;
        adSlot.imgAcceptedWidth = widthPx;
        adSlot.imgAcceptedHeight= heightPx;
        adSlot.expressViewAcceptedWidth = width;
        adSlot.expressViewAcceptedHeight = height;
        adSlot.mediaExtra = null;
        adSlot.userID = "defaultUser";
        // Orientation is fixed at 2 here, while Interstitial and RewardVideo take it from the
        // source.
        adSlot.orientation = 2;
        adSlot.m = true;
        adSlot.n = null;
        adSlot.o=0;
        adSlot.p = null;
        adSlot.r = null;
        adSlot.s = null;
        adSlot.t = null;
        adSlot.l = 0;
        adSlot.q = null;
        adSlot.u = null;
        // LOAD is used here, while Interstitial and RewardVideo send UNKNOWN.
        adSlot.adLoadType = AdLoadType.LOAD;
        adSlot.y = null;
        adSlot.x = 0;
        adSlot.slotOptions = null;
        // The view group is not used in this method and is passed to the callback.
        adNative.loadBannerExpressAd(adSlot, new BannerLoadCallback(this, bannerListener, activity, viewGroup));
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        // Unchecked cast, so the caller's choice of T must accept a Banner.
        return (T) new Banner();
    }
}
