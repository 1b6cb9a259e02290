package app.profile;

/**
 * Receives the results of a profile installation.
 */
public interface ResultCallback {
    /**
     * Reports a result code.
     *
     * @param code the result code
     * @param err  an optional payload for the result
     */
    void onResultCode(int code, Object err);

    /**
     * Reports that a profile asset is stored compressed.
     */
    void onDiagnostic();
}
