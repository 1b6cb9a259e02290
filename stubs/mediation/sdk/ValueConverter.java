// Stand-in for the ad SDK mediation layer's value conversion: the value if it has the type, else the fallback.
package mediation.sdk;

public class ValueConverter {
    public static <T> T convert(Object value, Class<T> type, T fallback) {
        return type.isInstance(value) ? type.cast(value) : fallback;
    }
}
