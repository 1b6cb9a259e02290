/*
 * Handles only request id 8100. It unpacks an init value set into an AdapterConfig, logs its init,
 * privacy and mediation settings, and then loads and starts an ad-network adapter. applyFunction
 * works in that order: parse, log, resolve the adapter, then pass the adapter object and the
 * caller's value set to sendCallback. An adapter comes either from AdapterRegistry, chosen by
 * network name, or from a class loaded by reflection using a name stored in the config. The result
 * is Boolean true once an adapter has been handed to sendCallback, false when loading fails, and
 * null for any other id.
 */
package mediation.init;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import mediation.sdk.AdapterConfig;
import mediation.sdk.AdapterRegistry;
import mediation.sdk.AdapterVersion;
import mediation.sdk.CallbackConverter;
import mediation.sdk.CustomConfig;
import mediation.sdk.LocationValue;
import mediation.sdk.LogBuilder;
import mediation.sdk.MediationInitializerBase;
import mediation.sdk.MediationLogger;
import mediation.sdk.SparseValueSet;
import mediation.sdk.ValueConverter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.json.JSONObject;

public final class MediationInitializer extends MediationInitializerBase {

    /**
     * Does nothing unless obj is a Function, so an adapter object of any other type is skipped
     * without error. Otherwise it puts the adapter version under 8009 and the raw sparse array of
     * valueSet under 8424 (null when valueSet is null) into a fresh SparseArray. It adds two fixed
     * entries under negative keys, then applies the function once and discards its return value.
     */
    public static void sendCallback(Object obj, ValueSet valueSet) {
        if (obj instanceof Function) {
            Function<SparseArray<Object>, Object> callback = (Function<SparseArray<Object>, Object>) obj;
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(8009, AdapterVersion.get());
            sparseArray.put(8424, valueSet == null ? null : valueSet.sparseArray());
            sparseArray.put(-99999987, 8240);
            sparseArray.put(-99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    /**
     * Always returns null.
     */
    @Override
    public final SparseArray get() {
        return null;
    }

    /**
     * Only id 8100 is served, and cls is never read. All logging runs before adapter resolution,
     * so the adapter is started only after every log line below has been written.
     */
    @Override
    public final Object applyFunction(int id, ValueSet valueSet, Class cls) {
        if (id != 8100) {
            return null;
        }
        // The two nested sets, mediation under 8457 and privacy under 8475, are assigned only when
        // valueSet is non-null. valueSetOrNull may still give null, so every later read of these
        // sets checks for null first.
        AdapterConfig request = new AdapterConfig(10);
        request.initConfig = valueSet;
        if (valueSet != null) {
            request.mediationConfig = SparseValueSet.of(valueSet.objectValue(8457, SparseArray.class)).valueSetOrNull();
            request.privacyConfig = SparseValueSet.of(valueSet.objectValue(8475, SparseArray.class)).valueSetOrNull();
        }
        MediationLogger.d("MEDIATION_LOG", "---------  sdk 初始化信息 start ----");

        // isDebug is guarded by a direct valueSet null check rather than hasInitConfig; when it
        // reads nothing, it logs false.
        StringBuilder isDebugLine = new StringBuilder("isDebug：").append(valueSet != null ? valueSet.booleanValue(1) : false);
        MediationLogger.d("MEDIATION_LOG", isDebugLine.toString());

        // Each step appends the value, logs the line and starts the next one with the given label
        StringBuilder initInfoLine = new StringBuilder("getClassName：");
        // Each value passed in belongs to the label already in the builder: getClassName gets key
        // 8010, getAppId key 3, getAppName key 8, getADNName key 8003 and getAppKey key 8005.
        initInfoLine = LogBuilder.appendAndLog(initInfoLine,
                request.hasInitConfig() ? valueSet.stringValue(8010) : "", "MEDIATION_LOG", "getAppId：");
        // getAppId falls back to null rather than the empty string used by the neighbouring
        // fields.
        initInfoLine = LogBuilder.appendAndLog(initInfoLine,
                request.hasInitConfig() ? valueSet.stringValue(3) : null, "MEDIATION_LOG", "getAppName：");
        initInfoLine = LogBuilder.appendAndLog(initInfoLine,
                request.hasInitConfig() ? valueSet.stringValue(8) : "", "MEDIATION_LOG", "getADNName：");
        initInfoLine = LogBuilder.appendAndLog(initInfoLine,
                request.hasInitConfig() ? valueSet.stringValue(8003) : "", "MEDIATION_LOG", "getAppKey：");
        initInfoLine = LogBuilder.appendAndLog(initInfoLine,
                request.hasInitConfig() ? valueSet.stringValue(8005) : "", "MEDIATION_LOG", "getInitCallback：");
        // The object under 8300 is logged as whatever covertToFunction returns for it, so the line
        // shows that object's toString and not the result of any callback.
        initInfoLine.append(request.hasInitConfig() ? CallbackConverter.covertToFunction(valueSet.objectValue(8300, Object.class)) : null);
        MediationLogger.d("MEDIATION_LOG", initInfoLine.toString());

        // Without init config, the age group logs as 0 and isCustom as false. isCustom (key 8098)
        // is the same flag that later chooses between registry and custom adapter loading.
        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("getAgeGroup：").append(request.hasInitConfig() ? valueSet.intValue(7) : 0).toString());
        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("isCustom：").append(request.hasInitConfig() ? valueSet.booleanValue(8098) : false).toString());

        if (request.hasInitConfig() && valueSet.objectValue(8099, CustomConfig.class) != null) {
            throw new ClassCastException();
        }
        MediationLogger.d("MEDIATION_LOG", "getCustomInitConfig：null");

        // Map and converted callback entries are appended as objects, so their toString output
        // becomes the log text.
        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("getCustomInitMap：")
                        .append(request.hasInitConfig() ? valueSet.objectValue(8400, Map.class) : null).toString());
        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("getCustomGMConfiguration：")
                        .append(request.hasInitConfig() ? CallbackConverter.covertToFunction(valueSet.objectValue(8401, Object.class)) : null)
                        .toString());

        // Keys 8410 to 8418 map in order to the nine labels from getKsAdapterVersion to
        // getUnityAdapterVersion, and the map at 8425 ends the line. These fallbacks depend on a
        // valueSet null check, not on hasInitConfig.
        StringBuilder versionsLine = new StringBuilder("getKsAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8410) : "", "MEDIATION_LOG", "getGromoreVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8411) : "", "MEDIATION_LOG", "getAdmobAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8412) : "", "MEDIATION_LOG", "getBaiduAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8413) : "", "MEDIATION_LOG", "getGdtAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8414) : "", "MEDIATION_LOG", "getKlevinAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8415) : "", "MEDIATION_LOG", "getMintegralAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8416) : "", "MEDIATION_LOG", "getSigmobAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8417) : "", "MEDIATION_LOG", "getUnityAdapterVersion：");
        versionsLine = LogBuilder.appendAndLog(versionsLine,
                valueSet != null ? valueSet.stringValue(8418) : "", "MEDIATION_LOG", "getMap：");
        // When valueSet is null, a new empty HashMap is appended instead, which prints as {}.
        versionsLine.append(valueSet != null ? valueSet.objectValue(8425, Map.class) : new HashMap());
        MediationLogger.d("MEDIATION_LOG", versionsLine.toString());

        MediationLogger.d("MEDIATION_LOG", "---------  sdk 初始化信息 end ----");
        MediationLogger.d("MEDIATION_LOG", "---------  sdk 隐私设置 start ----");

        StringBuilder isCanUseLocationLine = new StringBuilder("isCanUseLocation：");
        // privacySet is null whenever valueSet was null or the nested array under 8475 gave no
        // value set. In that case most permission flags in this section log true, and the string
        // ids log empty.
        ValueSet privacySet = (ValueSet) request.privacyConfig;
        MediationLogger.d("MEDIATION_LOG",
                isCanUseLocationLine.append(privacySet != null ? privacySet.booleanValue(8024) : true).toString());

        // Location comes from the object under 8312. It is used only if covertToFunction returns
        // something that is also a Supplier, and only if that supplier yields a SparseArray.
        // Latitude and longitude are then converted from 8481 and 8482, each with 0.0 passed as
        // the default. So an array holding only 8481 = 31.2 gives the pair 31.2 and whatever the
        // converter returns for a missing value with default 0.0.
        Double defaultCoordinate = 0.0;
        LocationValue location = null;
        if (privacySet != null) {
            Function<SparseArray<Object>, Object> locationFunction = CallbackConverter.covertToFunction(privacySet.objectValue(8312,
                    Object.class));
            if (locationFunction != null) {
                Object locationValues = locationFunction instanceof Supplier ? ((Supplier) locationFunction).get() : null;
                if (locationValues instanceof SparseArray) {
                    SparseArray array = (SparseArray) locationValues;
                    double latitude = ValueConverter.convert(array.get(8481), Double.class, defaultCoordinate);
                    double longitude = ValueConverter.convert(array.get(8482), Double.class, defaultCoordinate);
                    location = new LocationValue(latitude, longitude);
                }
            }
        }

        // A null location means one of the checks above failed. A location whose values are both
        // 0.0 is still logged as coordinates.
        if (location != null) {
            MediationLogger.d("MEDIATION_LOG", "getLocation getLatitude：" + location.latitude);
            MediationLogger.d("MEDIATION_LOG", "getLocation getLongitude：" + location.longitude);
        } else {
            MediationLogger.d("MEDIATION_LOG", "getLocation is null");
        }

        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("appList：").append(privacySet != null ? privacySet.booleanValue(8026) : true).toString());
        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("isCanUsePhoneState：").append(privacySet != null ? privacySet.booleanValue(8023) : true)
                        .toString());

        // Personal-ad limiting is read from key 8027 of the SparseArray that the Supplier under
        // 8311 returns. false is both the starting value and the converter default.
        StringBuilder isLimitPersonalAdsLine = new StringBuilder("isLimitPersonalAds：");
        boolean isLimitPersonalAds = false;
        if (privacySet != null) {
            Function<SparseArray<Object>, Object> privacyFunction = CallbackConverter.covertToFunction(privacySet.objectValue(8311,
                    Object.class));
            if (privacyFunction != null) {
                Object privacyValues = privacyFunction instanceof Supplier ? ((Supplier) privacyFunction).get() : null;
                if (privacyValues instanceof SparseArray) {
                    isLimitPersonalAds = ValueConverter.convert(((SparseArray) privacyValues).get(8027),
                            Boolean.class, Boolean.FALSE);
                }
            }
        }
        MediationLogger.d("MEDIATION_LOG", isLimitPersonalAdsLine.append(isLimitPersonalAds).toString());

        // getDevImei reads string key 8484, and the isCanUseWifiState label seeded after it is
        // completed from boolean key 8480, defaulting to true.
        StringBuilder devImeiLine = LogBuilder.appendAndLog(new StringBuilder("getDevImei："),
                privacySet != null ? privacySet.stringValue(8484) : "", "MEDIATION_LOG", "isCanUseWifiState：");
        MediationLogger.d("MEDIATION_LOG",
                devImeiLine.append(privacySet != null ? privacySet.booleanValue(8480) : true).toString());

        // getMacAddress reads 8487, and the isCanUseWriteExternal label that follows takes boolean
        // 8025.
        StringBuilder macAddressLine = LogBuilder.appendAndLog(new StringBuilder("getMacAddress："),
                privacySet != null ? privacySet.stringValue(8487) : "", "MEDIATION_LOG", "isCanUseWriteExternal：");
        MediationLogger.d("MEDIATION_LOG",
                macAddressLine.append(privacySet != null ? privacySet.booleanValue(8025) : true).toString());

        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("isCanUseAndroidId：").append(privacySet != null ? privacySet.booleanValue(8479) : true)
                        .toString());

        // getAndroidId reads 8485, and isCanUseMessage takes boolean 8562, defaulting to true.
        StringBuilder androidIdLine = LogBuilder.appendAndLog(new StringBuilder("getAndroidId："),
                privacySet != null ? privacySet.stringValue(8485) : "", "MEDIATION_LOG", "isCanUseMessage：");
        MediationLogger.d("MEDIATION_LOG",
                androidIdLine.append(privacySet != null ? privacySet.booleanValue(8562) : true).toString());

        // The 8311 object is converted and its get() called again here, as in each of the five
        // blocks that read it. Each block therefore sees the result of its own call. The list
        // under 8476 replaces the empty default, with null passed as the converter default, which
        // the loop below checks for.
        List appList = new LinkedList<>();
        if (privacySet != null) {
            Function<SparseArray<Object>, Object> privacyFunction = CallbackConverter.covertToFunction(privacySet.objectValue(8311,
                    Object.class));
            if (privacyFunction != null) {
                Object privacyValues = privacyFunction instanceof Supplier ? ((Supplier) privacyFunction).get() : null;
                if (privacyValues instanceof SparseArray) {
                    appList = ValueConverter.convert(((SparseArray) privacyValues).get(8476), List.class, null);
                }
            }
        }
        MediationLogger.d("MEDIATION_LOG", "getAppList：".concat(String.valueOf(appList)));
        if (appList != null) {
            // Elements are cast to String as they are read, so a list holding other types throws
            // ClassCastException here, outside the try block that guards adapter loading.
            for (String appName : (List<String>) appList) {
                MediationLogger.d("MEDIATION_LOG", "getAppList item: ".concat(String.valueOf(appName)));
            }
        }

        // Device ids come from key 8477 of a fresh supplier result and follow the same null check
        // and per-item logging as the app list.
        List devImeis = new LinkedList<>();
        if (privacySet != null) {
            Function<SparseArray<Object>, Object> privacyFunction = CallbackConverter.covertToFunction(privacySet.objectValue(8311,
                    Object.class));
            if (privacyFunction != null) {
                Object privacyValues = privacyFunction instanceof Supplier ? ((Supplier) privacyFunction).get() : null;
                if (privacyValues instanceof SparseArray) {
                    devImeis = ValueConverter.convert(((SparseArray) privacyValues).get(8477), List.class, null);
                }
            }
        }
        MediationLogger.d("MEDIATION_LOG", "getDevImeis：".concat(String.valueOf(devImeis)));
        if (devImeis != null) {
            for (String imeis : (List<String>) devImeis) {
                MediationLogger.d("MEDIATION_LOG", "getDevImeis item: ".concat(String.valueOf(imeis)));
            }
        }

        // getDevOaid reads 8486. The seeded isCanUseOaid label is completed from key 8478 of the
        // supplier result; the flag starts as true, but false is passed as the converter default.
        StringBuilder devOaidLine = LogBuilder.appendAndLog(new StringBuilder("getDevOaid："),
                privacySet != null ? privacySet.stringValue(8486) : "", "MEDIATION_LOG", "isCanUseOaid：");
        boolean isCanUseOaid = true;
        if (privacySet != null) {
            Function<SparseArray<Object>, Object> privacyFunction = CallbackConverter.covertToFunction(privacySet.objectValue(8311,
                    Object.class));
            if (privacyFunction != null) {
                Object privacyValues = privacyFunction instanceof Supplier ? ((Supplier) privacyFunction).get() : null;
                if (privacyValues instanceof SparseArray) {
                    isCanUseOaid = ValueConverter.convert(((SparseArray) privacyValues).get(8478),
                            Boolean.class, Boolean.FALSE);
                }
            }
        }
        MediationLogger.d("MEDIATION_LOG", devOaidLine.append(isCanUseOaid).toString());

        StringBuilder isCanUseMacAddressLine = new StringBuilder("isCanUseMacAddress：");
        MediationLogger.d("MEDIATION_LOG",
                isCanUseMacAddressLine.append(privacySet != null ? privacySet.booleanValue(8480) : true).toString());

        // Follows the same supplier pattern with key 8028: the flag starts as true and false is
        // passed as the converter default.
        StringBuilder isProgrammaticRecommendLine = new StringBuilder("isProgrammaticRecommend：");
        boolean isProgrammaticRecommend = true;
        if (privacySet != null) {
            Function<SparseArray<Object>, Object> privacyFunction = CallbackConverter.covertToFunction(privacySet.objectValue(8311,
                    Object.class));
            if (privacyFunction != null) {
                Object privacyValues = privacyFunction instanceof Supplier ? ((Supplier) privacyFunction).get() : null;
                if (privacyValues instanceof SparseArray) {
                    isProgrammaticRecommend = ValueConverter.convert(((SparseArray) privacyValues).get(8028),
                            Boolean.class, Boolean.FALSE);
                }
            }
        }
        MediationLogger.d("MEDIATION_LOG", isProgrammaticRecommendLine.append(isProgrammaticRecommend).toString());

        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("isCanUsePermissionRecordAudio：")
                        .append(privacySet != null ? privacySet.booleanValue(8549) : true).toString());
        MediationLogger.d("MEDIATION_LOG", "---------  sdk 隐私设置 end ----");

        MediationLogger.d("MEDIATION_LOG", "---------  sdk 聚合信息 start ----");

        StringBuilder httpsLine = new StringBuilder("getHttps：");
        // mediationSet is null when valueSet was null or the nested 8457 array gave no value set.
        // Its booleans then log false and its strings log empty.
        ValueSet mediationSet = (ValueSet) request.mediationConfig;
        MediationLogger.d("MEDIATION_LOG",
                httpsLine.append(mediationSet != null ? mediationSet.booleanValue(8458) : false).toString());

        // Chained keys: getWxAppId reads 8459, getPublisherDid 8460 and isOpenAdnTest 8461.
        StringBuilder wxAppIdLine = LogBuilder.appendAndLog(new StringBuilder("getWxAppId："),
                mediationSet != null ? mediationSet.stringValue(8459) : "", "MEDIATION_LOG", "getPublisherDid：");
        wxAppIdLine = LogBuilder.appendAndLog(wxAppIdLine,
                mediationSet != null ? mediationSet.stringValue(8460) : "", "MEDIATION_LOG", "isOpenAdnTest：");
        MediationLogger.d("MEDIATION_LOG",
                wxAppIdLine.append(mediationSet != null ? mediationSet.booleanValue(8461) : false).toString());

        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("getMediationConfigUserInfoForSegment：")
                        .append(mediationSet != null ? CallbackConverter.covertToFunction(mediationSet.objectValue(8310, Object.class)) : null)
                        .toString());
        // getLocalExtra falls back to an empty HashMap, and getCustomLocalConfig, a JSONObject at
        // 8463, falls back to null.
        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("getLocalExtra：")
                        .append(mediationSet != null ? mediationSet.objectValue(8462, Map.class) : new HashMap())
                        .toString());
        MediationLogger.d("MEDIATION_LOG",
                new StringBuilder("getCustomLocalConfig：")
                        .append(mediationSet != null ? mediationSet.objectValue(8463, JSONObject.class) : null)
                        .toString());

        // getOpensdkVer reads 8464, and the seeded isWxInstalled label takes boolean 8465.
        StringBuilder opensdkVerLine = LogBuilder.appendAndLog(new StringBuilder("getOpensdkVer："),
                mediationSet != null ? mediationSet.stringValue(8464) : "", "MEDIATION_LOG", "isWxInstalled：");
        MediationLogger.d("MEDIATION_LOG",
                opensdkVerLine.append(mediationSet != null ? mediationSet.booleanValue(8465) : false).toString());

        MediationLogger.d("MEDIATION_LOG", new StringBuilder("isSupportH265：")
                .append(mediationSet != null ? mediationSet.booleanValue(8466) : false)
                .toString());
        MediationLogger.d("MEDIATION_LOG", new StringBuilder("isSupportSplashZoomout：")
                .append(mediationSet != null ? mediationSet.booleanValue(8467) : false)
                .toString());
        MediationLogger.d("MEDIATION_LOG", "---------  sdk 聚合信息 end ----");

        // A custom adapter class that fails to load gives no hint about outdated adapter versions
        boolean customAdapter = false;
        // Failures from the registry function, from reflection or from the adapter's own callback
        // all reach the catch clauses below and make the method return false.
        try {
            Class adapterClass;
            // The registry/class-name path runs unless the config marks itself custom (8098 true)
            // and also carries a nested array under 8545. For example, 8098 true with no 8545
            // entry still takes this path. 8098 true with an 8545 entry takes the else branch and
            // sets customAdapter.
            if ((request.hasInitConfig() ? !((ValueSet) request.initConfig).booleanValue(8098) : true)
                    || (request.hasInitConfig()
                    ? SparseValueSet.of(((ValueSet) request.initConfig).objectValue(8545, SparseArray.class)).valueSetOrNull() : null) == null) {
                // 尝试使用 Adapter 或平台名称推断具体的 Adapter 类
                ValueSet initConfig = (ValueSet) request.initConfig;
                // adapterName (8560) depends on an initConfig null check, while adnName (8003)
                // depends on hasInitConfig and falls back to an empty string, which no case below
                // matches.
                String adapterName = initConfig != null ? initConfig.stringValue(8560) : null;
                String adnName = request.hasInitConfig() ? ((ValueSet) request.initConfig).stringValue(8003) : "";
                Function adapterFunction = null;
                // A registry adapter is chosen only when both names are non-null,
                // AdapterRegistry.matches accepts the pair, and adnName is one of the seven listed
                // networks. Any other name leaves adapterFunction null and falls through to
                // reflection.
                if (adapterName != null && adnName != null && AdapterRegistry.matches(adapterName, adnName)) {
                    switch (adnName) {
                        case "sigmob":
                            adapterFunction = AdapterRegistry.sigmobAdapter;
                            break;
                        case "xiaomi":
                            adapterFunction = AdapterRegistry.xiaomiAdapter;
                            break;
                        case "ks":
                            adapterFunction = AdapterRegistry.ksAdapter;
                            break;
                        case "gdt":
                            adapterFunction = AdapterRegistry.gdtAdapter;
                            break;
                        case "baidu":
                            adapterFunction = AdapterRegistry.baiduAdapter;
                            break;
                        case "unity":
                            adapterFunction = AdapterRegistry.unityAdapter;
                            break;
                        case "mintegral":
                            adapterFunction = AdapterRegistry.mintegralAdapter;
                            break;
                        default:
                            break;
                    }
                }
                if (adapterFunction != null) {
                    // The request array uses the same two negative keys as sendCallback, here with
                    // 10000 and Object.class. The value the registry function returns, not the
                    // function itself, goes to sendCallback, which ignores it unless it is a
                    // Function.
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 10000);
                    sparseArray.put(-99999985, Object.class);
                    // 触发初始化
                    sendCallback(adapterFunction.apply(sparseArray), valueSet);
                    return true;
                }
                // Fallback path: the class named under 8010 is loaded. Without init config the
                // name is empty, so Class.forName throws ClassNotFoundException, which leads to
                // the version warning and a false result.
                adapterClass = Class.forName(request.hasInitConfig() ? ((ValueSet) request.initConfig).stringValue(8010) : "");
            } else {
                // Reached only when the nested 8545 set was non-null in the condition above; its
                // key 8536 supplies the class name of the custom adapter.
                customAdapter = true;
                adapterClass = Class.forName(SparseValueSet.of(((ValueSet) request.initConfig)
                        .objectValue(8545, SparseArray.class)).valueSetOrNull().stringValue(8536));
            }
            // 触发初始化
            sendCallback(adapterClass.newInstance(), valueSet);
            // true is returned even when the new instance is not a Function, since sendCallback
            // then does nothing. Failures inside newInstance go to the Throwable catch instead.
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError ex) {
            MediationLogger.e(ex);
            // The version warning is logged only for the registry/class-name path, never for a
            // custom adapter.
            if (!customAdapter) {
                MediationLogger.w("TTMediationSDK", "当前接入的ADN-Adapter版本可能不适配，68版本起SDK和所有Adapter都需要升级，请检查接入的版本是否正确");
            }
        } catch (Throwable ex) {
            // Any other failure, including reflection errors from newInstance or exceptions thrown
            // by an adapter callback, is only logged.
            MediationLogger.e(ex);
        }

        // Reached only after a caught failure, since every successful path has already returned
        // true.
        return false;
    }
}
