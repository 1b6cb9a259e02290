/*
 * Initialises the csjplatform SDK from a Union's settings and registers this package's adapters
 * with GAD. initSdk reads AppId and option flags from the Union and two attributes from GAD, then
 * fills an InitConfigValues. It copies that into an InitConfig, stores it through
 * ConfigHolder.init, and starts AdSdk with an InitCallback that wraps the caller's listener.
 * isInitSuccess asks AdSdk whether the SDK is ready, which the managers check before they pick a
 * source.
 */
package com.quavitra.csjadapter;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.csjadapter.utils.AppUtil;

import adsdk.AdSdk;
import adsdk.ConfigHolder;
import adsdk.ContextAccessor;
import adsdk.InitConfig;
import adsdk.InitConfigValues;
import adsdk.MessengerShareSettings;

import java.util.HashMap;

public class Init implements InitAdapter {
    public static final Init INSTANCE = new Init();

    /**
     * Only an empty AppId reaches the listener, with code -1. Any exception after that is printed
     * and swallowed, and the listener is not called.
     */
    public static void initSdk(boolean flag, Application application, Union union, InitListener initListener) {
        try {
            String appId = union.getStr("AppId");
            if (TextUtils.isEmpty(appId)) {
                if (initListener != null) {
                    initListener.onFailure(-1, "AppId is empty");
                }
                return;
            }
            // Defaults to 1. Only a value of exactly 1 turns this option on.
            int supportMultiProcess = union.getInt("supportMultiProcess", 1);
            union.getInt("allowShowNotify", 1);
            // isCanUseLocation defaults to 0, so location stays off unless it is set to 1. The
            // flag goes into AdConfig as the privacy settings.
            boolean canUseLocation = union.getInt("isCanUseLocation", 0) == 1;
            boolean isWeChatInstalled = AppUtil.isWeChatInstalled(application);
            String opensdkVer = GAD.getAttribute("OpensdkVer");
            String wxAppId = GAD.getAttribute("WxAppId");
            InitConfigValues config = new InitConfigValues();
            config.b = true;
            config.debug = false;
            config.supportMultiProcess = false;
            config.i = null;
            // Taken before the config is built, and stored under csj_b_st_ts below.
            long startTime = SystemClock.elapsedRealtime();
            config.appId = appId;
            config.g = flag;
            config.supportMultiProcess = supportMultiProcess == 1;
            config.debug = Constants.isDev;
            config.b = true;
            config.d = new int[]{0};
            config.privacySettings = new AdConfig(canUseLocation);
            MessengerShareSettings weChatConfig = new MessengerShareSettings();
            weChatConfig.a = true;
            // WeChat presence is checked on the device, while the open SDK version and app id come
            // from GAD attributes.
            weChatConfig.weChatInstalled = isWeChatInstalled;
            weChatConfig.opensdkVer = opensdkVer;
            weChatConfig.wxAppId = wxAppId;
            config.shareSettings = weChatConfig;
            if (config.i == null) {
                config.i = new HashMap<>();
            }
            // SDK start timestamp
            config.i.put("csj_b_st_ts", startTime);
            Context applicationContext = application.getApplicationContext();
            // Fields are copied one by one, and two move to other names (g to i, i to f). A field
            // added to config must also be copied here. h is fixed at 2.
            InitConfig sdkConfig = new InitConfig();
            sdkConfig.appId = config.appId;
            sdkConfig.b = config.b;
            sdkConfig.debug = config.debug;
            sdkConfig.d = config.d;
            sdkConfig.supportMultiProcess = config.supportMultiProcess;
            sdkConfig.privacySettings = config.privacySettings;
            sdkConfig.h = 2;
            sdkConfig.i = config.g;
            sdkConfig.shareSettings = config.shareSettings;
            sdkConfig.f = config.i;
            // The check below reads ConfigHolder.config, so this call must come first.
            ConfigHolder.init(applicationContext, sdkConfig);
            InitCallback initCallback = new InitCallback(initListener);
            // The config passed to start is the one ConfigHolder.init stored. If it is missing,
            // the exception thrown here is caught and printed below.
            if (ConfigHolder.config == null) {
                throw new IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
            }
            AdSdk.INSTANCE.start(ContextAccessor.getContext(), ConfigHolder.config, initCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Init();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public boolean isInitSuccess() {
        return AdSdk.INSTANCE.isSdkReady();
    }

    @Override
    public void init(Application application, Union union, InitListener initListener) {
        // Always passes false, which reaches InitConfig.i through config.g.
        initSdk(false, application, union, initListener);
    }

    @Override
    public void preInit(Application application) {
        // Registers the shared singletons, not copies from createAdapter.
        GAD.registerAdapter(Init.INSTANCE);
        GAD.registerAdapter(Banner.INSTANCE);
        GAD.registerAdapter(Interstitial.INSTANCE);
        GAD.registerAdapter(RewardVideo.INSTANCE);
        GAD.registerAdapter(Splash.INSTANCE);
    }
}
