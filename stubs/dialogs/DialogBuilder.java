// Stand-in for AndroidX AppCompat's AlertDialog.Builder (also Material's MaterialAlertDialogBuilder): the framework
// builder plus the public `params` (items, item listener, cancelable) that create() applies.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import dialogparams.DialogParams;

public class DialogBuilder extends AlertDialog.Builder {
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.items != null) {
            setItems(params.items, params.itemClickListener);
        }
        setCancelable(params.cancelable);
        return super.create();
    }
}
