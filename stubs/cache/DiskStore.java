// Stand-in for Glide's DiskCache: files stored by cache key.
package cache;


import java.io.File;

public interface DiskStore {
    File get(CacheKey key);

    void put(CacheKey key, DiskCacheWriter writer);
}
