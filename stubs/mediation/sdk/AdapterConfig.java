// Stand-in for the ad SDK mediation layer's adapter request config: the init, mediation and privacy value sets, or a request's id, handler, slot, type and flag.
package mediation.sdk;

public class AdapterConfig {
    public int mode;
    public Object initConfig, mediationConfig, privacyConfig;
    public AdapterRequestId requestId;
    public AdapterHandler handler;
    public Object slot;
    public boolean flag;

    public AdapterConfig(int mode) {
        this.mode = mode;
    }

    public AdapterConfig(AdapterRequestId requestId, AdapterHandler handler, Object slot, int mode, boolean flag) {
        this.requestId = requestId;
        this.handler = handler;
        this.slot = slot;
        this.mode = mode;
        this.flag = flag;
    }

    public boolean hasInitConfig() {
        return initConfig != null;
    }
}
