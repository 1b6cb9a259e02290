// Stand-in for the ad SDK mediation layer's adapter request id.
package mediation.sdk;

public class AdapterRequestId {
    public final int id;

    public AdapterRequestId(int id) {
        this.id = id;
    }
}
