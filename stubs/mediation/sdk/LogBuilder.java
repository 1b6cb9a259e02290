// Stand-in for the ad SDK mediation layer's log line builder.
package mediation.sdk;

public class LogBuilder {
    /** Appends the value, logs the line and starts the next line with its label. */
    public static StringBuilder appendAndLog(StringBuilder sb, String value, String tag, String nextLabel) {
        sb.append(value);
        MediationLogger.d(tag, sb.toString());
        return new StringBuilder(nextLabel);
    }
}
