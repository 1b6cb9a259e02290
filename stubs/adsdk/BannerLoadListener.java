// Stand-in for the ad network SDK's callback: banner load result.
package adsdk;

public interface BannerLoadListener {
    void onError(int code, String msg);
    void onNativeExpressAdLoad(java.util.List<BannerAd> ads);
}
