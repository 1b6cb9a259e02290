// Stand-in for the ad network SDK's init config.
package adsdk;

import java.util.Map;

public class InitConfig {
    public String appId;
    public boolean b, debug;
    public int[] d;
    public boolean supportMultiProcess;
    public Map<String, Object> f;
    public PrivacySettings privacySettings;
    public int h;
    public boolean i;
    public MessengerShareSettings shareSettings;
}
