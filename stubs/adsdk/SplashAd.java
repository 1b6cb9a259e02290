// Stand-in for the ad network SDK's splash ad: shown once its view is on screen, closed after CLOSE_MS; a tap is a click.
package adsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /**
     * This is a fixed close delay; the real splash ad closes through its own countdown or skip
     * button instead.
     */
    public static final long CLOSE_MS = 3000;

    public final MediationManager manager = new MediationManager();
    public final AdBox view;
    public SplashEventListener listener;
    public final Runnable close = () -> {
        if (listener != null) {
            listener.onSplashAdClose(this, 1);
        }
    };

    public SplashAd(Context context) {
        view = new AdBox(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onSplashAdShow(SplashAd.this);
                }
                view.postDelayed(close, CLOSE_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                view.removeCallbacks(close);
            }
        });
    }

    public MediationManager getMediationManager() {
        return manager;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashEventListener listener) {
        this.listener = listener;
    }
}
