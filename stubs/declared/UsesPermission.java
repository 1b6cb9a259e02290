// Stand-in for the runtime-permission library's uses-permission entry of the parsed manifest.
package declared;

public class UsesPermission {
    public String name;
    public int maxSdkVersion = Integer.MAX_VALUE;
}
