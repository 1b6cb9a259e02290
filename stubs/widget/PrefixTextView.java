// Stand-in for AndroidX AppCompat's AppCompatTextView.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PrefixTextView extends TextView {
    public PrefixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
