// Stand-in for the ad SDK mediation layer's custom ADN config.
package custom;

public class CustomConfig {
}
