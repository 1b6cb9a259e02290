// Stand-in for Glide's Option.CacheKeyUpdater: adds an option value to a cache key digest.
package adapter.request;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] into, Object id, MessageDigest digest);
}
