// Stand-in for ExoPlayer 2.11 CacheDataSource: a data source reading through the cache.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Only stores its arguments and drops the event listener; nothing is read or cached.
 */
public final class CacheDataSource implements DataSource {
    public final SimpleCache cache;
    public final DataSource upstream;
    public final DataSource cacheReadDataSource;
    public final CacheDataSink cacheWriteDataSink;
    public final int flags;

    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadDataSource, CacheDataSink cacheWriteDataSink, int flags, Object eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.flags = flags;
    }
}
