// Stand-in for the ad network SDK's callback: splash ad events.
package g4;

public interface e_2 {
    void onSplashAdClick(g ad);
    void onSplashAdClose(g ad, int closeType);
    void onSplashAdShow(g ad);
}
