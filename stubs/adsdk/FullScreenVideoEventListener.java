// Stand-in for the ad network SDK's callback: full-screen video events.
package adsdk;

public interface FullScreenVideoEventListener {
    void onAdClose();
    void onAdShow();
    void onAdVideoBarClick();
    void onVideoComplete();
    void onSkippedVideo();
}
