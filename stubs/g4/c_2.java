// Stand-in for the ad network SDK's load error.
package g4;

public class c_2 {
    public final int code;
    public final String msg;

    public c_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
