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

import adsdk.BannerAd;
import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.AdLoadType;
import adsdk.AdSlot;

/**
 * preInit registers the shared INSTANCE. createAdapter builds a fresh Banner with its own ad and
 * listener.
 */
public class Banner implements BannerAdapter {
    public static final Banner INSTANCE = new Banner();

    public boolean loaded = false;
    public BannerAd bannerAd;
    public BannerListener listener;


    /**
     * Toasts only when Constants.isDev is set. A toast that fails is printed and ignored. Duration
     * 1 is Toast.LENGTH_LONG.
     */
    public static void showDevToast(Banner banner, Activity activity, String str) {
        if (Constants.isDev) {
            try {
                Toast.makeText(activity, str, 1).show();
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
        AdLoader createAdNative = AdSdk.a.jx().createAdNative(activity);
        String str = adSrc.getStr("UnitId");
        // Width and height are in dp, defaulting to 300 by 150. They are converted by
        // DisplayUtils.dp2px for b and c, while d and e keep the dp numbers.
        int i = adSrc.getInt("width", 300);
        int i2 = adSrc.getInt("height", 150);
        float f = (float) i;
        int dp2px = DisplayUtils.dp2px(activity, f);
        float f2 = (float) i2;
        int dp2px2 = DisplayUtils.dp2px(activity, f2);
        boolean isDownAPP = false ;
        // A fixed placeholder user id; banners read no user from the source.
        String str2 = "defaultUser";
        AdSlot adSlot = new AdSlot();
        adSlot.a = str;
        adSlot.f = 1;
        adSlot.g = true;
        adSlot.h = isDownAPP;
        adSlot.b = dp2px;
        adSlot.c= dp2px2;
        adSlot.d = f;
        adSlot.e = f2;
        adSlot.i = null;
        adSlot.j = str2;
        adSlot.k = 2;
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
        adSlot.v = AdLoadType.LOAD;
        adSlot.y = null;
        adSlot.x = 0;
        adSlot.w = null;
        // The container and listener go only to the callback, which handles the loaded result.
        createAdNative.loadBannerExpressAd(adSlot, new BannerLoadCallback(this, bannerListener, activity, viewGroup));
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Banner();
    }
}
