/*
 * Starts the init call by handing ServerApi a Handler. Replies come back as Messages to
 * InitRequestHandler, which passes them on to the callback set with setInitRequestCallback.
 */
package com.quavitra.ads.requests;

import android.os.Handler;

import com.quavitra.ads.api.ServerApi;
import com.quavitra.ads.requests.callbacks.InitRequestCallback;

public class InitRequest extends BaseRequest {
    public InitRequestCallback callback;
    /**
     * Built with the constructing thread's Looper, so the InitRequest must be created on a thread
     * that has one, such as the main thread.
     */
    public final Handler handler = new Handler(new InitRequestHandler(this));

    public InitRequest setInitRequestCallback(InitRequestCallback initRequestCallback) {
        this.callback = initRequestCallback;
        return this;
    }

    @Override
    public InitRequest request() {
        ServerApi.init(this.handler);
        return this;
    }
}
