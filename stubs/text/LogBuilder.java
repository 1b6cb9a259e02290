// Stand-in for an R8 string-concatenation outline used by the runtime-permission library's messages.
package text;

public final class LogBuilder {
    private LogBuilder() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder concatBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
