/*
 * Bundles the three values a permission result needs into one holder. All fields are final and set
 * once, by the constructor.
 */
package request;

import android.app.Activity;

/**
 * A permission request's result target: the activity, the action run once everything is granted
 * and the message id shown after a denial.
 */
public class PermissionRequest {
    public final Activity activity;
    public final Runnable onComplete;
    public final int messageResId;

    public PermissionRequest(Activity activity, Runnable onComplete, int messageResId) {
        this.activity = activity;
        this.onComplete = onComplete;
        this.messageResId = messageResId;
    }
}
