// Stand-in for a Glide object handed out by a FactoryPools pool.
package store;

public class PooledEntry {
    public PooledEntry() {
    }
}
