/*
 * Sets the type "banner", which SrcRequest passes to ServerApi.srcs with the unit.
 */
package com.quavitra.ads.requests;

public class BannerRequest extends SrcRequest {
    public BannerRequest() {
        super("banner");
    }
}
