// Stand-in for the ad network SDK's init config builder values.
package adsdk;

import java.util.Map;

public class InitConfigValues {
    public String appId;
    public boolean b, debug;
    public int[] d;
    public boolean supportMultiProcess;
    public PrivacySettings privacySettings;
    public boolean g;
    public MessengerShareSettings shareSettings;
    public Map<String, Object> i;
}
