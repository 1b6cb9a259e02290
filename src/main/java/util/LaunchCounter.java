package util;

/**
 * Launch counter: App stores this launch's number in b at start.
 */
public final class LaunchCounter {
    public static int b;

    /**
     * True once the app has been launched before.
     */
    public static boolean h() {
        return b > 1;
    }
}
