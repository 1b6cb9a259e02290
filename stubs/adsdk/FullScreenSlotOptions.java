// Stand-in for the ad network SDK's full-screen slot options.
package adsdk;

import java.util.Map;

public class FullScreenSlotOptions {
    public String a;
    public float b;
    public boolean c;
    public Map d;
    public float e, f;
}
