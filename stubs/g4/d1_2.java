// Stand-in for the ad network SDK's banner ad. A tap is a click, a long press the dislike dialog choosing "close".
package g4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class d1_2 {
    public final b_2 slot;
    public final AdBox view;
    public b1_2 listener;
    public s_2 dislike;
    public k0_2 download;

    public d1_2(Context context, b_2 slot) {
        this.slot = slot;
        view = new AdBox(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(slot.b, slot.c));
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

    public void setExpressInteractionListener(b1_2 listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, s_2 callback) {
        this.dislike = callback;
    }

    public void setDownloadListener(k0_2 listener) {
        this.download = listener;
    }

    public int getInteractionType() {
        return 2;
    }

    public void render() {
        g0_2.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.d, slot.e);
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
