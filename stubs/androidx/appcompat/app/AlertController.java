// Stand-in for AndroidX AppCompat's AlertController: the message of a LoadingDialog and its view once created.
package androidx.appcompat.app;

import android.widget.TextView;

public class AlertController {
    public CharSequence message;
    public TextView messageView;
}
