/*
 * onCreate reads the stored consent, raises and stores the launch count, runs the profile
 * installer directly, and starts ads only when consent is stored. initialize sets the ad
 * constants, then calls GAD.init with callbacks that supply the user id and log the outcome. It
 * runs at most once per process.
 */
package com.quavitra.multimeasure.soundmeter.speedometer;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.InitCallback;
import com.quavitra.ads.utils.PreferenceUtils;

import util.LaunchCounter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the privacy consent, counts launches and starts the ad stack once
 * consent is given.
 */
public class App extends Application {
    public static App instance;
    public boolean agreed;
    public boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // agreed is loaded only here, so consent given during a run takes effect only once agreed
        // is set and initialize() is called.
        agreed = PreferenceUtils.getPrefBoolean(this, "isAgreed", false);
        // Example: a stored count of 4 becomes 5, is written back, and is copied to
        // LaunchCounter.count as an int.
        long launches = PreferenceUtils.getPrefLong(this, "launch_count", 0) + 1;
        PreferenceUtils.setSettingLong(this, "launch_count", launches);
        LaunchCounter.count = (int) launches;
        new ProfileInstallerInitializer().create(this);
        if (isAdEnabled()) {
            initialize();
        }
    }

    public boolean isPrivacyAgreed() {
        return agreed;
    }

    /**
     * Ads stay off until privacy is agreed.
     */
    public boolean isAdEnabled() {
        return agreed;
    }

    public void initialize() {
        if (initialized || !agreed) {
            return;
        }
        // The flag is set before GAD.init, so a second call returns at once, even one made from
        // inside init.
        initialized = true;
        Constants.channel = getString(R.string.app_channel);
        // True for debuggable builds, taken from the application's debuggable flag.
        Constants.isDev = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Constants.serverUrl = getString(R.string.ad_server_url);
        GAD.init(this, new InitCallback() {
            @Override
            public String getOaid() {
                return "";
            }

            @Override
            public String getUserId() {
                // The device's ANDROID_ID is offered as the user id.
                return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            @Override
            public Map<String, String> getAttribute() {
                return new HashMap<>();
            }

            @Override
            public void onFail(int code, String msg) {
                Log.w("App", "ad init failed: " + code + " " + msg);
            }

            @Override
            public void onSuccess(List<AdSrc> rows, Map<String, String> globalConfig, boolean newUser) {
                Log.i("App", "ad init done: " + rows.size() + " sources");
            }
        });
    }
}
