// Stand-in for the ad network SDK's callback: splash load result.
package adsdk;

public interface SplashLoadListener {
    void onSplashLoadSuccess(SplashAd ad);
    void onSplashLoadFail(AdError error);
    void onSplashRenderFail(SplashAd ad, AdError error);
    void onSplashRenderSuccess(SplashAd ad);
}
