/*
 * Turns ServerApi's reply Messages into calls on the InitRequest's callback, choosing the call by
 * msg.what.
 */
package com.quavitra.ads.requests;

import android.os.Handler;
import android.os.Message;

import com.quavitra.ads.models.InitRequestResp;

public final class InitRequestHandler implements Handler.Callback {
    public final InitRequest request;

    public InitRequestHandler(InitRequest initRequest) {
        this.request = initRequest;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        try {
            // For 200, msg.obj is an InitRequestResp whose rows and globalConfig are passed on,
            // and arg1 equal to 1 becomes the boolean argument.
            if (msg.what == 200) {
                if (this.request.callback != null) {
                    InitRequestResp initRequestResp = (InitRequestResp) msg.obj;
                    this.request.callback.onSuccess(initRequestResp.rows, initRequestResp.globalConfig, msg.arg1 == 1);
                }
            } else if (msg.what == 400) {
                if (this.request.callback != null) {
                    InitRequestResp initReqResp = (InitRequestResp) msg.obj;
                    this.request.callback.onFail(initReqResp.ret, initReqResp.msg);
                }
            } else if (msg.what == 499 && this.request.callback != null) {
                this.request.callback.onFail(499, "fail unknown");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
