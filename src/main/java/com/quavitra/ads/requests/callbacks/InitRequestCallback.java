/*
 * The start-up request's answer: source rows, global settings and the new-user flag, or a failure
 * code with a message.
 */
package com.quavitra.ads.requests.callbacks;

import com.quavitra.ads.models.AdSrc;

import java.util.List;
import java.util.Map;

public interface InitRequestCallback {
    void onSuccess(List<AdSrc> rows, Map<String, String> globalConfig, boolean newUser);

    void onFail(int code, String msg);
}
