// Stand-in for ExoPlayer 2.11 DefaultDataSourceFactory (obfuscated, 3-arg form): its parts, read by CacheDataSourceFactory.
package k.e.b.c.m1;

import android.content.Context;

public final class r_2 {
    public final Context a;
    public final e0 b;
    public final l_2.a c;

    public r_2(Context context, e0 listener, l_2.a baseFactory) {
        a = context.getApplicationContext();
        b = listener;
        c = baseFactory;
    }
}
