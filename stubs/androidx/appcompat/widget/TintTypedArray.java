// Stand-in for AndroidX AppCompat's TintTypedArray: a TypedArray wrapper.
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class TintTypedArray {
    public final TypedArray typedArray;

    public TintTypedArray(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public Drawable getDrawable(int index) {
        // This is a plain TypedArray lookup; AppCompat resolves resource IDs through
        // AppCompatResources.
        return typedArray.getDrawable(index);
    }

    public ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }
}
