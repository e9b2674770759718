package cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * A file cache keyed by image keys: the file stored for a key, and the writing of an entry.
 */
public interface Listener {
    File getFile(Key key);

    void putEntry(Key key, DiskCache.Writer entry);
}
