/*
 * Common root of the adapters: which union an adapter serves and how to make a fresh copy of it.
 */
package com.quavitra.ads.adapter;

import com.quavitra.ads.models.Union;

public interface BaseAdapter {
    Union getUnion();

    <T extends BaseAdapter> T createAdapter();
}
