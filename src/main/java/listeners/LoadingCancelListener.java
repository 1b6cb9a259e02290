/*
 * Gives the loading dialog a cancel hook that does nothing, so cancelling leaves all other state
 * untouched.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Cancel listener of the loading dialog; cancelling needs no further work.
 */
public final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
