// Stand-in for the ad network SDK's callback: full-screen video events.
package g4;

public interface s0_2 {
    void onAdClose();
    void onAdShow();
    void onAdVideoBarClick();
    void onVideoComplete();
    void onSkippedVideo();
}
