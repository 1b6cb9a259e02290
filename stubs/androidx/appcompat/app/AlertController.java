// Stand-in for AndroidX AppCompat's AlertController: the message of a loading AlertDialog and its view once created; its
// AlertParams holds the builder fields callers write directly.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.widget.TextView;

public class AlertController {
    public CharSequence message;
    public TextView messageView;

    public static class AlertParams {
        public CharSequence[] items;
        public DialogInterface.OnClickListener itemClickListener;
        public boolean cancelable = true;
    }
}
