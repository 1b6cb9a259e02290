// Stand-in for the ad network SDK's callback: banner events.
package adsdk;

public interface BannerEventListener {
    void onAdClicked(android.view.View view, int type);
    void onAdShow(android.view.View view, int type);
    void onRenderFail(android.view.View view, String msg, int code);
    void onRenderSuccess(android.view.View view, float width, float height);
}
