/*
 * Holds the ad layer's process-wide static state: the application, the host callback, the server's
 * global config and one adapter template per union for each ad kind. init pre-initialises the
 * bundled adapters, asks the server which unions to use, starts each union's SDK once and then
 * reports back to the host. Managers and ad calls obtain fresh adapters from the registries
 * through create, so registerAdapter must run before an adapter of that union is needed.
 */
package com.quavitra.ads.core;

import android.app.Application;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.core.managers.RewardVideoManager;
import com.quavitra.ads.core.managers.SplashManager;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.requests.InitRequest;
import com.quavitra.ads.requests.callbacks.InitCallback;
import com.quavitra.ads.requests.callbacks.InitRequestCallback;
import com.quavitra.ads.utils.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the ad layer: the registry of adapters by union, the init with the config
 * server and the factories of the managers.
 */
public class GAD {
    /**
     * The init adapters of the unions that may be bundled; an absent one is skipped.
     */
    public static final String[] ADAPTERS = {"com.quavitra.csjadapter.Init"};

    /**
     * Set by init and read by ServerApi; until then it is null, and request bodies carry an empty
     * package name.
     */
    public static Application app;
    public static InitCallback callback;
    /**
     * Replaced wholesale by the server's config on a successful init; empty before that.
     */
    public static Map<String, String> globalConfig = new HashMap<>();

    public static final Map<UnionID, InitAdapter> initAdapters = new HashMap<>();
    public static final Map<UnionID, BannerAdapter> bannerAdapters = new HashMap<>();
    public static final Map<UnionID, InterstitialAdapter> interstitialAdapters = new HashMap<>();
    public static final Map<UnionID, RewardVideoAdapter> rewardVideoAdapters = new HashMap<>();
    public static final Map<UnionID, SplashAdapter> splashAdapters = new HashMap<>();

    public static void init(final Application application, InitCallback initCallback) {
        app = application;
        callback = initCallback;
        for (String name : ADAPTERS) {
            // Each listed class must expose a public static INSTANCE that is an InitAdapter; an
            // absent class or any failure is logged and the next name is tried.
            try {
                ((InitAdapter) Class.forName(name).getField("INSTANCE").get(null)).preInit(application);
            } catch (Exception e) {
                Log.e("preInit " + name + " " + e);
            }
        }
        // The server's answer arrives through this callback; the host's own callback hears the
        // same result after the unions have been started.
        new InitRequest().setInitRequestCallback(new InitRequestCallback() {
            @Override
            public void onSuccess(List<AdSrc> rows, Map<String, String> config, boolean newUser) {
                globalConfig = config;
                Set<UnionID> started = new HashSet<>();
                for (AdSrc row : rows) {
                    // started.add is false for a repeated union, so each union is initialised
                    // once, with the params of its first row. Rows without a union or without a
                    // registered init adapter are skipped.
                    InitAdapter initAdapter = row.unionid == null || !started.add(row.unionid) ? null : getInitAdapter(row.unionid);
                    if (initAdapter == null) {
                        continue;
                    }
                    // A fresh Union per started union carries the server's params to the SDK init.
                    final Union union = new Union(row.unionid);
                    union.params = row.params;
                    // The listener only logs, so an SDK init failure never reaches the host
                    // callback.
                    initAdapter.init(application, union, new InitListener() {
                        @Override
                        public void onSuccess() {
                            Log.i(union + " init success");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Log.e(union + " init failure " + code + ", " + msg);
                        }
                    });
                }
                if (callback != null) {
                    callback.onSuccess(rows, config, newUser);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.e("init fail " + code + ", " + msg);
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        }).request();
    }

    /**
     * One adapter can implement several kinds and is then entered in each matching map; a second
     * adapter for the same union replaces the first.
     */
    public static void registerAdapter(BaseAdapter adapter) {
        UnionID id = adapter.getUnion().id;
        if (adapter instanceof InitAdapter) initAdapters.put(id, (InitAdapter) adapter);
        if (adapter instanceof BannerAdapter) bannerAdapters.put(id, (BannerAdapter) adapter);
        if (adapter instanceof InterstitialAdapter) interstitialAdapters.put(id, (InterstitialAdapter) adapter);
        if (adapter instanceof RewardVideoAdapter) rewardVideoAdapters.put(id, (RewardVideoAdapter) adapter);
        if (adapter instanceof SplashAdapter) splashAdapters.put(id, (SplashAdapter) adapter);
    }

    /**
     * The registered adapter is a template: each call gives a fresh one, since adapters keep the
     * state of one load.
     */
    public static <T extends BaseAdapter> T create(Map<UnionID, ? extends BaseAdapter> adapters, UnionID unionID) {
        // A null or unregistered union gives null, which callers must handle.
        BaseAdapter template = unionID == null ? null : adapters.get(unionID);
        return template == null ? null : template.<T>createAdapter();
    }

    public static InitAdapter getInitAdapter(UnionID unionID) {
        return create(initAdapters, unionID);
    }

    public static BannerAdapter getBannerAdapter(UnionID unionID) {
        return create(bannerAdapters, unionID);
    }

    public static InterstitialAdapter getInterstitialAdapter(UnionID unionID) {
        return create(interstitialAdapters, unionID);
    }

    public static RewardVideoAdapter getRewardVideoAdapter(UnionID unionID) {
        return create(rewardVideoAdapters, unionID);
    }

    public static SplashAdapter getSplashAdapter(UnionID unionID) {
        return create(splashAdapters, unionID);
    }

    /**
     * Without a host callback, the identifiers sent to the server are empty strings.
     */
    public static String getOaid() {
        return callback == null ? "" : callback.getOaid();
    }

    public static String getUserId() {
        return callback == null ? "" : callback.getUserId();
    }

    /**
     * Returns null when there is no callback, no attribute map or no such key.
     */
    public static String getAttribute(String key) {
        Map<String, String> attributes = callback == null ? null : callback.getAttribute();
        return attributes == null ? null : attributes.get(key);
    }

    /**
     * Each call gives a new, independent manager; nothing here caches them.
     */
    public static SplashManager createSplashManager() {
        return new SplashManager();
    }

    public static BannerManager createBannerManager() {
        return new BannerManager();
    }

    public static InterstitialManager createInterstitialManager() {
        return new InterstitialManager();
    }

    public static RewardVideoManager createRewardVideoManager() {
        return new RewardVideoManager();
    }
}
