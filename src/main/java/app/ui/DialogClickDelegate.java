/*
 * Forwards a dialog button click to a wrapped listener, or dismisses the dialog when no listener
 * was given. The mode value picks a branch, but both branches do the same thing.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickDelegate implements DialogInterface.OnClickListener {
    /**
     * May be null; a click then only dismisses the dialog.
     */
    public final DialogInterface.OnClickListener delegate;
    public final int mode;

    public DialogClickDelegate(int mode, DialogInterface.OnClickListener delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                if (this.delegate != null) {
                    this.delegate.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
                break;
            default:
                if (this.delegate != null) {
                    this.delegate.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
                break;
        }
    }
}
