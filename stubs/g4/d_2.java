// Stand-in for the ad network SDK's init config builder values.
package g4;

import java.util.Map;

public class d_2 {
    public String a;
    public boolean b, c;
    public int[] d;
    public boolean e;
    public m0_2 f;
    public boolean g;
    public k.t2_2 h;
    public Map<String, Object> i;
}
