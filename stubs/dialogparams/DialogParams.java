// Stand-in for AndroidX AppCompat's AlertController.AlertParams: the builder fields callers write directly.
package dialogparams;

import android.content.DialogInterface;

public class DialogParams {
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public boolean cancelable = true;
}
