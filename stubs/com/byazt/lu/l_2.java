// Stand-in for the ad SDK mediation layer's callback converter.
package com.byazt.lu;

import android.util.SparseArray;

import java.util.function.Function;

public class l_2 {
    public static Function<SparseArray<Object>, Object> covertToFunction(Object value) {
        return value instanceof Function ? (Function<SparseArray<Object>, Object>) value : null;
    }
}
