// Stand-in for the ad network SDK's init config builder values.
package adsdk;

import java.util.Map;

public class InitConfigValues {
    public String a;
    public boolean b, c;
    public int[] d;
    public boolean e;
    public PrivacySettings f;
    public boolean g;
    public MessengerShareSettings h;
    public Map<String, Object> i;
}
