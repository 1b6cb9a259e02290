/*
 * Reports whether a start-up step succeeded, giving a code and message on failure.
 */
package com.quavitra.ads.listeners;

public interface InitListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
