// Stand-in for the ad SDK mediation layer's keyed value set.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    boolean booleanValue(int key);

    String stringValue(int key);

    int intValue(int key);

    <T> T objectValue(int key, Class<T> cls);

    SparseArray sparseArray();
}
