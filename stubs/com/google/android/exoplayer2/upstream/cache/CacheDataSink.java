// Stand-in for ExoPlayer 2.11 CacheDataSink: where downloaded media would be written into the cache.
package com.google.android.exoplayer2.upstream.cache;

public final class CacheDataSink {
    public final SimpleCache cache;
    public final long fragmentSize;

    public CacheDataSink(SimpleCache cache, long fragmentSize) {
        this.cache = cache;
        this.fragmentSize = fragmentSize;
    }
}
