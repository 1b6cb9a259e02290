// Stand-in for Material's MaterialResources: font-scale check and colour lookup.
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.TintTypedArray;

public final class MaterialResources {
    public static boolean isFontScaleAtLeast1_3(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * A colour resource is loaded through the context, so its theme attributes resolve; anything
     * else comes from the array.
     */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attributes, int index) {
        int id = attributes.typedArray.getResourceId(index, 0);
        if (id != 0) {
            return context.getColorStateList(id);
        }
        return attributes.getColorStateList(index);
    }
}
