// Stand-in for the ad SDK mediation layer's log line builder.
package logging;

import com.byazt.ik.a_2;

public class LogBuilder {
    /** Appends the value, logs the line and starts the next line with its label. */
    public static StringBuilder appendAndLog(StringBuilder sb, String value, String tag, String nextLabel) {
        sb.append(value);
        a_2.jx(tag, sb.toString());
        return new StringBuilder(nextLabel);
    }
}
