// Stand-in for the runtime-permission library's activity-starter interface.
package launcher;

import android.content.Intent;

public interface ActivityLauncher {
    void startActivityForResult(Intent intent, int requestCode);
}
