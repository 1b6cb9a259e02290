// Stand-in for R8-outlined string helpers of the app's libraries: plain concatenation.
package a3;

public final class LogBuilder {
    public static String concatInt(int i, String s) {
        return s + i;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
