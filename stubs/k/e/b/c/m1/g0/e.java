// Stand-in for ExoPlayer 2.11 CacheDataSource (obfuscated): a data source reading through the cache.
package k.e.b.c.m1.g0;

import k.e.b.c.m1.l_2;

public final class e implements l_2 {
    public final s cache;
    public final l_2 upstream;
    public final l_2 cacheReadDataSource;
    public final d cacheWriteDataSink;
    public final int flags;

    public e(s cache, l_2 upstream, l_2 cacheReadDataSource, d cacheWriteDataSink, int flags, Object eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.flags = flags;
    }
}
