// Stand-in for the ad SDK mediation layer's value set over a SparseArray: an absent or mistyped key gives false, null or 0.
package mediation.sdk;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class SparseValueSet implements ValueSet {
    public final SparseArray values;

    public SparseValueSet(SparseArray values) {
        this.values = values;
    }

    public static SparseValueSet of(SparseArray values) {
        return new SparseValueSet(values);
    }

    /** Null for a null array. */
    public ValueSet valueSetOrNull() {
        return values == null ? null : this;
    }

    @Override
    public boolean booleanValue(int key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    @Override
    public String stringValue(int key) {
        return objectValue(key, String.class);
    }

    @Override
    public int intValue(int key) {
        Integer value = objectValue(key, Integer.class);
        return value == null ? 0 : value;
    }

    @Override
    public <T> T objectValue(int key, Class<T> cls) {
        Object value = values.get(key);
        return cls.isInstance(value) ? cls.cast(value) : null;
    }

    @Override
    public SparseArray sparseArray() {
        return values;
    }
}
