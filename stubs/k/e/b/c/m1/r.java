// Stand-in for ExoPlayer 2.11 DefaultDataSourceFactory (obfuscated, user-agent form): makes DefaultDataSources over http.
package k.e.b.c.m1;

import android.content.Context;

public final class r implements l_2.a {
    private final Context context;
    private final String userAgent;

    public r(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public l_2 a() {
        return new q_2(context, new t(userAgent, null).a());
    }
}
