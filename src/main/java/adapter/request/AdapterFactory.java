/*
 * Builds AdapterConfig requests: createRequest wraps the id in an AdapterRequestId and combines it
 * with the handler, the shared slotType, the fixed value 9 and false.
 */
package adapter.request;

import app.profile.ProfileInstallerCallback;
import mediation.sdk.AdapterConfig;
import mediation.sdk.AdapterHandler;
import mediation.sdk.AdapterRequestId;

public abstract class AdapterFactory {
    public static final ProfileInstallerCallback slotType = new ProfileInstallerCallback(11);

    public static AdapterConfig createRequest(int id, AdapterHandler handler) {
        return new AdapterConfig(new AdapterRequestId(id), handler, slotType, 9, false);
    }
}
