// Stand-in for ExoPlayer 2.11 DataSource (obfuscated); l_2.a is DataSource.Factory, a() = createDataSource().
package k.e.b.c.m1;

import com.google.android.exoplayer2.upstream.DataSource;

public interface l_2 extends DataSource {
    interface a extends DataSource.Factory {
        l_2 a();
    }
}
