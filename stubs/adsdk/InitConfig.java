// Stand-in for the ad network SDK's init config.
package adsdk;

import java.util.Map;

public class InitConfig {
    public String a;
    public boolean b, c;
    public int[] d;
    public boolean e;
    public Map<String, Object> f;
    public PrivacySettings g;
    public int h;
    public boolean i;
    public MessengerShareSettings j;
}
