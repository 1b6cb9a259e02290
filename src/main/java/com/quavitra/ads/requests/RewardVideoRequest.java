/*
 * Sets the type "rewardvideo" for SrcRequest's call to ServerApi.srcs.
 */
package com.quavitra.ads.requests;

public class RewardVideoRequest extends SrcRequest {
    public RewardVideoRequest() {
        super("rewardvideo");
    }
}
