package com.bumptech.glide;

/**
 * Launch counter: App stores this launch's number in b at start.
 */
public final class h_2 {
    public static int b;

    /**
     * True once the app has been launched before.
     */
    public static boolean h() {
        return b > 1;
    }
}
