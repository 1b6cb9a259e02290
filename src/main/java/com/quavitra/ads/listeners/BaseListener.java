/*
 * These events are shared by every format; the forwarders call them only when a listener is set.
 */
package com.quavitra.ads.listeners;

public interface BaseListener {
    void onClick();

    void onClose();

    void onFailure(int code, String msg);

    void onShow();
}
