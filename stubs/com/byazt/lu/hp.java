// Stand-in for the ad SDK mediation layer's initializer base: the SDK calls an initializer by action id with a value set.
package com.byazt.lu;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class hp {
    public abstract SparseArray get();

    public abstract Object applyFunction(int id, ValueSet valueSet, Class cls);
}
