// Stand-in for the ad SDK mediation layer's initializer base: the SDK calls an initializer by action id with a value set.
package mediation.sdk;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class MediationInitializerBase {
    public abstract SparseArray get();

    public abstract Object applyFunction(int id, ValueSet valueSet, Class cls);
}
