// Stand-in for the ad SDK mediation layer's callback converter.
package mediation.sdk;

import android.util.SparseArray;

import java.util.function.Function;

public class CallbackConverter {
    public static Function<SparseArray<Object>, Object> covertToFunction(Object value) {
        return value instanceof Function ? (Function<SparseArray<Object>, Object>) value : null;
    }
}
