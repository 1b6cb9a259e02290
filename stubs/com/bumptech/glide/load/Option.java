// Stand-in for Glide's Option: only its CacheKeyUpdater.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public final class Option {
    /** Adds an option value to a cache key digest. */
    public interface CacheKeyUpdater {
        /**
         * Takes the value as Object; in Glide, CacheKeyUpdater is generic in the value's type.
         */
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }
}
