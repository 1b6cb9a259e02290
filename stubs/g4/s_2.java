// Stand-in for the ad network SDK's callback: banner dislike events.
package g4;

public interface s_2 {
    void onCancel();
    void onSelected(int position, String value, boolean enforce);
    void onShow();
}
