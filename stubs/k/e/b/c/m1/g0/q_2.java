// Stand-in for ExoPlayer 2.11 LeastRecentlyUsedCacheEvictor (obfuscated): the cache size limit.
package k.e.b.c.m1.g0;

public final class q_2 {
    public final long maxBytes;

    public q_2(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
