// Stand-in for the ad network SDK's callback: reward video load result.
package g4;

public interface d0_2 {
    void onError(int code, String msg);
    void onRewardVideoAdLoad(g1_2 ad);
    void onRewardVideoCached(g1_2 ad);
    void onRewardVideoCached();
}
