// Stand-in for the ad network SDK's ad slot: a is the code id of the ad unit, b and c its size in pixels.
package adsdk;

public class AdSlot {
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
    public AdLoadType v;
    public FullScreenSlotOptions w;
    public int x;
    public Object y;
}
