// Stand-in for ExoPlayer 2.11 CacheDataSink (obfuscated): where downloaded media would be written into the cache.
package k.e.b.c.m1.g0;

public final class d {
    public final s cache;
    public final long fragmentSize;

    public d(s cache, long fragmentSize) {
        this.cache = cache;
        this.fragmentSize = fragmentSize;
    }
}
