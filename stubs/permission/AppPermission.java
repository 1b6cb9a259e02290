// Stand-in for the runtime-permission library's permission type as the app declares it.
package permission;

public abstract class AppPermission extends PermissionChecker {
    protected AppPermission(String name, int minSdk, String group) {
        super(name, minSdk, group);
    }
}
