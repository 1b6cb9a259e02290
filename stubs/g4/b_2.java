// Stand-in for the ad network SDK's ad slot: a is the code id of the ad unit, b and c its size in pixels.
package g4;

public class b_2 {
    public String a;
    public int b, c;
    public float d, e;
    public int f;
    public boolean g, h;
    public String i, j;
    public int k, l;
    public boolean m;
    public Object n;
    public int o;
    public Object p, q, r, s, t, u;
    public v_2 v;
    public k4.g w;
    public int x;
    public Object y;
}
