// Stand-in for the ad network SDK's full-screen video (interstitial) ad.
package g4;

import android.app.Activity;

public class t0_2 extends FullScreenAd {
    public s0_2 listener;

    public void setFullScreenVideoAdInteractionListener(s0_2 listener) {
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

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
