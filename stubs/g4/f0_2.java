// Stand-in for the ad network SDK's callback: init result.
package g4;

public interface f0_2 {
    void success();
    void fail(int code, String msg);
}
