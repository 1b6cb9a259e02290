// Stand-in for Glide's FactoryPools: only its Factory.
package com.bumptech.glide.util.pool;

public final class FactoryPools {
    /** Creates a new pooled object. */
    public interface Factory {
        /**
         * Returns Object; Glide's Factory is generic in the created type.
         */
        Object create();
    }
}
