// Stand-in for the ad network SDK's messenger-share settings in its init config.
package adsdk;

public class MessengerShareSettings {
    public boolean a, weChatInstalled;
    public String opensdkVer, wxAppId;
}
