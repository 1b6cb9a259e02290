/*
 * Subclasses set adType, and callers chain setUnitid and setCallback before calling request().
 * request() hands the type, the unit and this request's Handler to ServerApi.srcs. handleMessage
 * then turns the message code into one callback call.
 */
package com.quavitra.ads.requests;

import android.os.Handler;
import android.os.Message;

import com.quavitra.ads.api.ServerApi;
import com.quavitra.ads.models.InitRequestResp;
import com.quavitra.ads.requests.callbacks.SrcRequestCallback;

/**
 * Asks the server for the ad sources of one unit. Like InitRequest, results come back on the
 * looper of the thread that created the request: 200 rows, 400 the server's code and message,
 * 499 an unknown failure.
 */
public abstract class SrcRequest extends BaseRequest implements Handler.Callback {
    public final String adType;
    public String unitid;
    public SrcRequestCallback callback;
    /**
     * The Handler is created with the constructing thread's Looper, so a request must be built on
     * a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler(this);

    public SrcRequest(String adType) {
        this.adType = adType;
    }

    public SrcRequest setUnitid(String unitid) {
        this.unitid = unitid;
        return this;
    }

    public SrcRequest setCallback(SrcRequestCallback srcRequestCallback) {
        this.callback = srcRequestCallback;
        return this;
    }

    @Override
    public SrcRequest request() {
        ServerApi.srcs(this.adType, this.unitid, this.handler);
        return this;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a callback, the answer is dropped.
        if (this.callback == null) {
            return false;
        }
        if (msg.what == 200) {
            this.callback.onSuccess(((InitRequestResp) msg.obj).rows);
        } else if (msg.what == 400) {
            InitRequestResp resp = (InitRequestResp) msg.obj;
            this.callback.onFail(resp.ret, resp.msg);
        } else if (msg.what == 499) {
            this.callback.onFail(499, "fail unknown");
        }
        // Other codes are ignored. Returning false lets the Handler's own handleMessage run as
        // well.
        return false;
    }
}
