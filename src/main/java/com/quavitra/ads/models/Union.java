/*
 * Lookups work as in AdSrc: string reads tolerate a null params map, and integer reads reuse
 * AdSrc.parseInt with its default fallback.
 */
package com.quavitra.ads.models;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad network with the init parameters the server gave for it (AppId...).
 */
public class Union {
    public final UnionID id;
    public Map<String, String> params = new HashMap<>();

    public Union(UnionID unionID) {
        this.id = unionID;
    }

    public String getStr(String key) {
        return params == null ? null : params.get(key);
    }

    public int getInt(String key, int def) {
        return AdSrc.parseInt(getStr(key), def);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
