// Stand-in for the ad network SDK's full-screen video (interstitial) ad.
package adsdk;

import android.app.Activity;

public class FullScreenVideoAd extends FullScreenAd {
    public FullScreenVideoEventListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoEventListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onAdVideoBarClick();
    }

    /**
     * Any dismissal counts as a finished video here, unlike the real SDK.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
