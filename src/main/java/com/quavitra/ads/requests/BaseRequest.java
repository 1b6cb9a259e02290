/*
 * request() starts the call and returns the request itself, so setters and request() can be
 * chained.
 */
package com.quavitra.ads.requests;

public abstract class BaseRequest {
    public abstract BaseRequest request();
}
