/*
 * SDK startup for a union: preInit runs early with the application, then init runs with the
 * server's union parameters.
 */
package com.quavitra.ads.adapter;

import android.app.Application;

import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;

public interface InitAdapter extends BaseAdapter {
    boolean isInitSuccess();

    void init(Application application, Union union, InitListener initListener);

    void preInit(Application application);
}
