// Stand-in for ExoPlayer 2.11 FileDataSource: the cache-read source of CacheDataSourceFactory.
package com.google.android.exoplayer2.upstream;

public final class FileDataSource implements DataSource {
}
