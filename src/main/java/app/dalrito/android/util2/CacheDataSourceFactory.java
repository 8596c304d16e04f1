/*
 * Builds ExoPlayer data sources that read media through an on-disk cache and fetch misses from
 * upstream. The constructor creates one cache, one cache writer and one cache-file reader, and
 * every source returned by createDataSource shares those three. The upstream source is rebuilt on
 * each call from the stored DefaultDataSourceFactory's HTTP factory and listener.
 */
package app.dalrito.android.util2;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Clock;

public final class CacheDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final SimpleCache cache;
    public final CacheDataSink sink;
    public final FileDataSource cacheReadSource;
    public final DefaultDataSourceFactory upstream;


    public CacheDataSourceFactory(Context context) {
        this.context = context;
        // The cache lives in the app cache directory under media and is capped at 100 * 1024 *
        // 1024 = 104,857,600 bytes, evicting least recently used content beyond that. SimpleCache
        // locks its folder, so a second factory over the same folder in one process fails.
        this.cache = new SimpleCache(new File(context.getCacheDir(), "media"), new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024L));
        // Cached data is written in files of at most 10 * 1024 * 1024 = 10,485,760 bytes each.
        this.sink = new CacheDataSink(cache, 10 * 1024 * 1024L);
        this.cacheReadSource = new FileDataSource();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(null, new SparseArray<>(), 2_000, Clock.DEFAULT, false);

        // Remote requests are sent with the user agent string Demo.
        this.upstream = new DefaultDataSourceFactory(context, bandwidthMeter, new DefaultHttpDataSourceFactory("Demo", null));
    }

    @Override
    public DataSource createDataSource() {
        // Build the upstream source and attach its transfer listener, if any
        DefaultDataSourceFactory upstream = this.upstream;
        DataSource baseSource = upstream.baseDataSourceFactory.createDataSource();
        // DefaultDataSource chooses a source by URI scheme and hands non-local URIs to the HTTP
        // source built just above.
        DefaultDataSource upstreamSource = new DefaultDataSource(upstream.context, baseSource);
        TransferListener transferListener = upstream.listener;
        if (transferListener != null) {
            upstreamSource.addTransferListener(transferListener);
        }
        return new CacheDataSource(cache, upstreamSource, cacheReadSource, sink, 2, null);
    }
}
