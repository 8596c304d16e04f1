// Stand-in for ExoPlayer 2.11 FileDataSource (obfuscated): the cache-read source of CacheDataSourceFactory.
package k.e.b.c.m1;

public final class v implements l_2 {
}
