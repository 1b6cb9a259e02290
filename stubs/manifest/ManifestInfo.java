// Stand-in for the runtime-permission library's parsed manifest: package name and uses-permission entries.
package manifest;

import declared.UsesPermission;

import java.util.ArrayList;
import java.util.List;

public class ManifestInfo {
    public String packageName;
    public final List<UsesPermission> permissions = new ArrayList<>();
}
