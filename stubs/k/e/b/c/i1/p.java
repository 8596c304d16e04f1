// Stand-in for ExoPlayer 2.11 ProgressiveMediaSource (obfuscated internal constructor): the same source as the real-named one.
package k.e.b.c.i1;

import android.net.Uri;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public final class p extends ProgressiveMediaSource {
    public p(Uri uri, k.e.b.c.m1.l_2.a dataSourceFactory, k.e.b.c.f1.f extractorsFactory, k.e.b.c.m1.u loadErrorPolicy,
             String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag, Object unused) {
        super(uri, dataSourceFactory);
    }
}
