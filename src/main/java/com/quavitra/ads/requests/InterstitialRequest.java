/*
 * Sets the type "interstitial" for SrcRequest's call to ServerApi.srcs.
 */
package com.quavitra.ads.requests;

public class InterstitialRequest extends SrcRequest {
    public InterstitialRequest() {
        super("interstitial");
    }
}
