// Stand-in for the ad network SDK's callback: init result.
package adsdk;

public interface SdkInitListener {
    void success();
    void fail(int code, String msg);
}
