// Stand-in for the ad SDK mediation layer's adapter request handler.
package adapter.request;

public interface AdapterHandler {
}
