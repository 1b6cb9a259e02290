// Stand-in for the ad SDK mediation layer's adapter request handler.
package mediation.sdk;

public interface AdapterHandler {
}
