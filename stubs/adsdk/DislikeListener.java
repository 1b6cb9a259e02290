// Stand-in for the ad network SDK's callback: banner dislike events.
package adsdk;

public interface DislikeListener {
    void onCancel();
    void onSelected(int position, String value, boolean enforce);
    void onShow();
}
