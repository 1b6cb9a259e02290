// Stand-in for the ad network SDK's init config.
package g4;

import java.util.Map;

public class p_2 {
    public String a;
    public boolean b, c;
    public int[] d;
    public boolean e;
    public Map<String, Object> f;
    public m0_2 g;
    public int h;
    public boolean i;
    public k.t2_2 j;
}
