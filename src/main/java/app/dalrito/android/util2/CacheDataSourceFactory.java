package app.dalrito.android.util2;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;

import k.e.b.c.m1.e0;
import k.e.b.c.m1.g0.d;
import k.e.b.c.m1.g0.e;
import k.e.b.c.m1.g0.q_2;
import k.e.b.c.m1.g0.s;
import k.e.b.c.m1.l_2;
import k.e.b.c.m1.p_2;
import k.e.b.c.m1.r_2;
import k.e.b.c.m1.t;
import k.e.b.c.m1.v;
import k.e.b.c.n1.f;

public final class CacheDataSourceFactory implements l_2.a {
    public final Context context;
    public final s cache;
    public final d sink;
    public final v bandwidthMeter;
    public final r_2 upstream;


    public CacheDataSourceFactory(Context context) {
        this.context = context;
        this.cache = new s(new File(context.getCacheDir(), "media"), new q_2(100 * 1024 * 1024L));
        this.sink = new d(cache, 10 * 1024 * 1024L);
        this.bandwidthMeter = new v();
        p_2 httpFactory = new p_2(null, new SparseArray<>(), 2_000, f.a, false);

        this.upstream = new r_2(context, httpFactory, new t("Demo", null));
    }

    @Override
    public l_2 a() {
        // Build the upstream source and attach its transfer listener, if any
        r_2 upstream = this.upstream;
        l_2 baseSource = upstream.c.a();
        k.e.b.c.m1.q_2 upstreamSource = new k.e.b.c.m1.q_2(upstream.a, baseSource);
        e0 transferListener = upstream.b;
        if (transferListener != null) {
            upstreamSource.O(transferListener);
        }
        return new e(cache, upstreamSource, bandwidthMeter, sink, 2, null);
    }
}
