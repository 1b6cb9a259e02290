// Stand-in for Glide's Key: identifies a cached resource.
package cache;

public interface CacheKey {
}
