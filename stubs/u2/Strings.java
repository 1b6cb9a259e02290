// Stand-in for an R8-outlined string helper of the app's libraries: plain concatenation.
package u2;

public final class Strings {
    public static String concat(String a, String b) {
        return a + b;
    }
}
