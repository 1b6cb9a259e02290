// Stand-in for the ad network SDK's per-ad manager: ready from load until destroyed.
package adsdk;

public class MediationManager {
    public boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
