// Stand-in for the ad network SDK's callback: splash ad events.
package adsdk;

public interface SplashEventListener {
    void onSplashAdClick(SplashAd ad);
    void onSplashAdClose(SplashAd ad, int closeType);
    void onSplashAdShow(SplashAd ad);
}
