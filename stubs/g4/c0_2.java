// Stand-in for the ad network SDK's callback: banner load result.
package g4;

public interface c0_2 {
    void onError(int code, String msg);
    void onNativeExpressAdLoad(java.util.List ads);
}
