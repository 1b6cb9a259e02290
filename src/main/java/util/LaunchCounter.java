/*
 * count is 1 on the first launch, so launchedBefore returns true only from the second.
 */
package util;

/**
 * Launch counter: App stores this launch's number in count at start.
 */
public final class LaunchCounter {
    public static int count;

    /**
     * True once the app has been launched before.
     */
    public static boolean launchedBefore() {
        return count > 1;
    }
}
