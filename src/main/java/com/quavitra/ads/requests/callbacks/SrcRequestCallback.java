/*
 * The outcome of a source request, delivered by SrcRequest on its Handler's thread.
 */
package com.quavitra.ads.requests.callbacks;

import com.quavitra.ads.models.AdSrc;

import java.util.List;

public interface SrcRequestCallback {
    void onSuccess(List<AdSrc> rows);

    void onFail(int code, String msg);
}
