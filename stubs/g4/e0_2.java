// Stand-in for the ad network SDK's ad loader. An empty code id in the slot is a load error; any other loads an ad.
package g4;

import android.content.Context;

import java.util.Collections;

public class e0_2 {
    public final Context context;

    public e0_2(Context context) {
        this.context = context;
    }

    static boolean empty(b_2 slot) {
        return slot.a == null || slot.a.isEmpty();
    }

    public void loadBannerExpressAd(b_2 slot, c0_2 callback) {
        g0_2.post(() -> {
            if (empty(slot)) {
                callback.onError(40006, "code id is empty");
            } else {
                callback.onNativeExpressAdLoad(Collections.singletonList(new d1_2(context, slot)));
            }
        });
    }

    public void loadSplashAd(b_2 slot, x_2 callback, int timeoutMs) {
        g0_2.post(() -> {
            if (empty(slot)) {
                callback.onSplashLoadFail(new c_2(40006, "code id is empty"));
            } else {
                g ad = new g(context);
                callback.onSplashLoadSuccess(ad);
                callback.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(b_2 slot, a0_2 callback) {
        g0_2.post(() -> {
            if (empty(slot)) {
                callback.onError(40006, "code id is empty");
            } else {
                t0_2 ad = new t0_2();
                callback.onFullScreenVideoAdLoad(ad);
                callback.onFullScreenVideoCached(ad);
                callback.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(b_2 slot, d0_2 callback) {
        g0_2.post(() -> {
            if (empty(slot)) {
                callback.onError(40006, "code id is empty");
            } else {
                g1_2 ad = new g1_2();
                callback.onRewardVideoAdLoad(ad);
                callback.onRewardVideoCached(ad);
                callback.onRewardVideoCached();
            }
        });
    }
}
