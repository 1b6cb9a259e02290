// Stand-in for AndroidX AppCompat's AlertDialog: as a loading dialog, a spinner beside `controller.message`; its Builder
// (also standing for Material's MaterialAlertDialogBuilder) is the framework builder plus the public `params` (items,
// item listener, cancelable) that create() applies.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController controller = new AlertController();

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getContext();
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(controller.message);
        layout.addView(messageView);
        controller.messageView = messageView;
        // This always swaps in a spinner beside the message, unlike AppCompat, which lays out the
        // title, message and buttons.
        setView(layout);
        super.onCreate(savedInstanceState);
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public final AlertController.AlertParams params = new AlertController.AlertParams();

        public Builder(Context context) {
            super(context);
        }

        @Override
        public android.app.AlertDialog create() {
            if (params.items != null) {
                setItems(params.items, params.itemClickListener);
            }
            setCancelable(params.cancelable);
            // This returns the framework dialog, whereas AppCompat's Builder.create() returns an
            // AppCompat AlertDialog.
            return super.create();
        }
    }
}
