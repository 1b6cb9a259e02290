// Stand-in for the ad network SDK's banner ad. A tap is a click, a long press the dislike dialog choosing "close".
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BannerAd {
    public final AdSlot slot;
    public final AdBox view;
    public BannerEventListener listener;
    public DislikeListener dislike;
    public DownloadListener download;

    public BannerAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new AdBox(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(slot.imgAcceptedWidth, slot.imgAcceptedHeight));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        view.setOnLongClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "close", false);
            }
            return true;
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(BannerEventListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no dialog is shown; a long press on the box stands in for the
     * real SDK's dislike dialog and always picks "close".
     */
    public void setDislikeCallback(Activity activity, DislikeListener callback) {
        this.dislike = callback;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.download = listener;
    }

    public int getInteractionType() {
        return 2;
    }

    public void render() {
        AdSdk.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressViewAcceptedWidth, slot.expressViewAcceptedHeight);
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
