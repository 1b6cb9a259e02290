/*
 * Thin subclass that passes the activity, the completion runnable and the message resource to
 * PermissionRequest unchanged.
 */
package callbacks;

import app.ui.BaseActivity;
import request.PermissionRequest;

public class PermissionCallback extends PermissionRequest {
    public PermissionCallback(BaseActivity activity, Runnable onComplete, int messageResId) {
        super(activity, onComplete, messageResId);
    }
}
