// Stand-in for Glide's DiskCache: files stored by cache key.
package cache;

import common.AdapterConfig;

import java.io.File;

public interface DiskStore {
    File get(CacheKey key);

    void put(CacheKey key, AdapterConfig writer);
}
