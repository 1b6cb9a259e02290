// Stand-in for AndroidX AppCompat's AlertController: the message of a LoadingDialog and its view once created.
package compat;

import android.widget.TextView;

public class DialogController {
    public CharSequence message;
    public TextView messageView;
}
