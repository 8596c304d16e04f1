// Stand-in for ExoPlayer 2.11 SimpleCache: a cache folder with its evictor.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache {
    public final File cacheDir;
    public final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        // No folder lock, unlike ExoPlayer, which throws for a second cache on one folder.
        cacheDir.mkdirs();
    }
}
