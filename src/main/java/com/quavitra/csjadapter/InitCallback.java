/*
 * Forwards the SDK's init result to an InitListener, passing a failure's code and message through
 * unchanged and doing nothing when the listener is null.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.InitListener;

import adsdk.SdkInitListener;

final public class InitCallback implements SdkInitListener {

    final public InitListener listener;

    public InitCallback(InitListener listener) {
        this.listener = listener;
    }

    @Override
    public void success() {
        if (listener != null) listener.onSuccess();
    }

    @Override
    public void fail(int code, String msg) {
        if (listener != null) listener.onFailure(code, msg);
    }

}
