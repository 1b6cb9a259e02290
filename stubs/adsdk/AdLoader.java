// Stand-in for the ad network SDK's ad loader. An empty code id in the slot is a load error; any other loads an ad.
package adsdk;

import android.content.Context;

import java.util.Collections;

public class AdLoader {
    public final Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    static boolean empty(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty();
    }

    public void loadBannerExpressAd(AdSlot slot, BannerLoadListener callback) {
        AdSdk.post(() -> {
            if (empty(slot)) {
                callback.onError(40006, "code id is empty");
            } else {
                callback.onNativeExpressAdLoad(Collections.singletonList(new BannerAd(context, slot)));
            }
        });
    }

    /**
     * The timeout is ignored here, and the ad loads and renders at once; the real SDK fetches the
     * splash ad over the network and gives up after that timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashLoadListener callback, int timeoutMs) {
        AdSdk.post(() -> {
            if (empty(slot)) {
                callback.onSplashLoadFail(new AdError(40006, "code id is empty"));
            } else {
                SplashAd ad = new SplashAd(context);
                callback.onSplashLoadSuccess(ad);
                callback.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoLoadListener callback) {
        AdSdk.post(() -> {
            if (empty(slot)) {
                callback.onError(40006, "code id is empty");
            } else {
                FullScreenVideoAd ad = new FullScreenVideoAd();
                callback.onFullScreenVideoAdLoad(ad);
                callback.onFullScreenVideoCached(ad);
                callback.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoLoadListener callback) {
        AdSdk.post(() -> {
            if (empty(slot)) {
                callback.onError(40006, "code id is empty");
            } else {
                RewardVideoAd ad = new RewardVideoAd();
                callback.onRewardVideoAdLoad(ad);
                callback.onRewardVideoCached(ad);
                callback.onRewardVideoCached();
            }
        });
    }
}
