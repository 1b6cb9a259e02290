// Stand-in for Glide's DiskCache.Writer: writes an entry into the disk cache.
package cache;

public interface DiskCacheWriter {
}
