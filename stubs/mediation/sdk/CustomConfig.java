// Stand-in for the ad SDK mediation layer's custom ADN config.
package mediation.sdk;

public class CustomConfig {
}
