/*
 * Init callback: supplies getOaid, the user id and attribute values, and receives either the
 * source rows, global config and new-user flag, or a failure code and message.
 */
package com.quavitra.ads.requests.callbacks;

import com.quavitra.ads.models.AdSrc;

import java.util.List;
import java.util.Map;

public interface InitCallback {
    String getOaid();
    String getUserId();
    Map<String, String> getAttribute();
    void onFail(int code, String msg);
    void onSuccess(List<AdSrc> rows, Map<String, String> globalConfig, boolean newUser);
}
