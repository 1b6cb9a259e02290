/*
 * Sets the type "splash" for SrcRequest's call to ServerApi.srcs.
 */
package com.quavitra.ads.requests;

public class SplashRequest extends SrcRequest {
    public SplashRequest() {
        super("splash");
    }
}
