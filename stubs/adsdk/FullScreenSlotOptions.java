// Stand-in for the ad network SDK's full-screen slot options.
package adsdk;

import java.util.Map;

public class FullScreenSlotOptions {
    public String a;
    public float volume;
    public boolean muted;
    public Map extraObject;
    public float e, f;
}
