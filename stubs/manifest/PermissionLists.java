// Stand-in for the runtime-permission library's record of the permissions requested in this process.
package manifest;

import java.util.ArrayList;

public final class PermissionLists {
    public static final ArrayList<String> RUNTIME = new ArrayList<>();

    private PermissionLists() {
    }
}
