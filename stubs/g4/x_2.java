// Stand-in for the ad network SDK's callback: splash load result.
package g4;

public interface x_2 {
    void onSplashLoadSuccess(g ad);
    void onSplashLoadFail(c_2 error);
    void onSplashRenderFail(g ad, c_2 error);
    void onSplashRenderSuccess(g ad);
}
