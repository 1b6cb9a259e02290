/*
 * Supplies the ad SDK's privacy settings: location use follows the flag given at construction,
 * device identifiers other than the OAID are returned as null, and every other permission check
 * returns false. The channel in Constants decides both the user privacy map and alist.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;

import adsdk.AdLocation;
import adsdk.PrivacySettings;

import java.util.HashMap;
import java.util.Map;

final public class AdConfig extends PrivacySettings {
    public final boolean canUseLocation;

    public AdConfig(boolean canUseLocation) {
        this.canUseLocation = canUseLocation;
    }


    @Override
    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    @Override
    public String getMacAddress() {
        return null;
    }

    @Override
    public String getDevImei() {
        return null;
    }

    @Override
    public String getAndroidId() {
        return null;
    }

    @Override
    public Map userPrivacyConfig() {
        // A channel of geekapp, in any case, gets no privacy map. Any other channel gets a new map
        // on each call, holding the single entry mcod = 0.
        if ("geekapp".equalsIgnoreCase(Constants.channel)) return null;
        HashMap<String, String> privacyConfig = new HashMap<>();
        privacyConfig.put("mcod", "0");
        return privacyConfig;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public String getDevOaid() {
        return GAD.getOaid();
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    @Override
    public AdLocation getTTLocation() {
        return null;
    }

    @Override
    public boolean alist() {
        // True exactly when the channel is geekapp, which is the same case that makes
        // userPrivacyConfig return null.
        return "geekapp".equalsIgnoreCase(Constants.channel);
    }
}
