// Stand-in for the ad network SDK's callback: full-screen video load result.
package g4;

public interface a0_2 {
    void onError(int code, String msg);
    void onFullScreenVideoAdLoad(t0_2 ad);
    void onFullScreenVideoCached(t0_2 ad);
    void onFullScreenVideoCached();
}
