/*
 * Values are read as strings from params. getInt parses them and falls back to a default, and a
 * null params map reads as if every key were absent.
 */
package com.quavitra.ads.models;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad source of a unit as the config server sends it: the id used in reports, the union whose
 * adapters load it and the union's parameters (UnitId, sizes, timeout...).
 */
public class AdSrc {
    public String id;
    public UnionID unionid;
    /**
     * Filled by RewardVideoRequestHandler with the host's extras; it is null as constructed.
     */
    public Map<String, String> extras;
    public Map<String, String> params = new HashMap<>();

    public String getStr(String key) {
        return params == null ? null : params.get(key);
    }

    public int getInt(String key, int def) {
        return parseInt(getStr(key), def);
    }

    /**
     * A missing or unparsable value gives def.
     */
    public static int parseInt(String value, int def) {
        try {
            // Example: " 30 " gives 30 after trimming, while "30s" gives def.
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
