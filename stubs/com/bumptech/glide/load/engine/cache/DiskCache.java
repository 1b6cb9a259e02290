// Stand-in for Glide's DiskCache: files stored by cache key, and its Writer.
package com.bumptech.glide.load.engine.cache;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface DiskCache {
    File get(Key key);

    /**
     * Writer declares no write(File) in this stub, unlike Glide's Writer.
     */
    void put(Key key, Writer writer);

    /** Writes an entry into the disk cache. */
    interface Writer {
    }
}
