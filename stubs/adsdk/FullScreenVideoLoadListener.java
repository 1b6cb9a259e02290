// Stand-in for the ad network SDK's callback: full-screen video load result.
package adsdk;

public interface FullScreenVideoLoadListener {
    void onError(int code, String msg);
    void onFullScreenVideoAdLoad(FullScreenVideoAd ad);
    void onFullScreenVideoCached(FullScreenVideoAd ad);
    void onFullScreenVideoCached();
}
